// Stand-in for com.zym.okhttp's OkHttp: turns the global config into the okhttp3 client every request uses.
package com.zym.okhttp.manage.request;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttp {
    private static final OkHttp INSTANCE = new OkHttp();
    private OkHttpClient client = new OkHttpClient();

    public static OkHttp getInstance() {
        return INSTANCE;
    }

    public void init(OkHttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.timeout, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    HttpUrl.Builder url = chain.request().url().newBuilder();
                    for (Part p : config.params) url.addQueryParameter(p.key, p.value);
                    Request.Builder request = chain.request().newBuilder().url(url.build());
                    for (int i = 0; i < config.headers.size(); i++) request.addHeader(config.headers.name(i), config.headers.value(i));
                    return chain.proceed(request.build());
                });
        builder.interceptors().addAll(config.interceptors);
        if (config.debug) {
            builder.addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                Log.d("OkHttp", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        client = builder.build();
    }

    public OkHttpClient getClient() {
        return client;
    }
}
