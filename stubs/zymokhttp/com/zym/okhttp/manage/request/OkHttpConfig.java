// Stand-in for com.zym.okhttp's OkHttpConfig: the settings MainActivity.initHttp passes.
package com.zym.okhttp.manage.request;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Interceptor;

public class OkHttpConfig {
    List<Part> params = new ArrayList<>();
    Headers headers = new Headers.Builder().build();
    long timeout = 10_000;
    List<Interceptor> interceptors = new ArrayList<>();
    boolean debug;

    public static class Builder {
        private final OkHttpConfig config = new OkHttpConfig();

        public Builder setCommenParams(List<Part> params) {
            config.params = params;
            return this;
        }

        public Builder setCommenHeaders(Headers headers) {
            config.headers = headers;
            return this;
        }

        public Builder setTimeout(long millis) {
            config.timeout = millis;
            return this;
        }

        public Builder setInterceptors(List<Interceptor> interceptors) {
            config.interceptors = interceptors;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public OkHttpConfig build() {
            return config;
        }
    }
}
