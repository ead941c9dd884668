/*
 * Builds a request through the factory methods and add, then runs it asynchronously on a shared
 * client. buildByJson turns the reply into the callback's type, and down streams a file to disk.
 * Outcome events are posted to the main looper, but buildByJson calls start directly on the
 * calling thread.
 */
package com.lorvovo.owner.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvovo.owner.base.AppConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the backend: GET sends the params as a query, POST as a JSON body. The answer is
 * {"code":200,"msg":...,"data":...}; data goes to success, any other code's msg to error. Runs on
 * the client that com.zym.okhttp's OkHttp built from MainActivity.initHttp's config.
 */
public class OkHttp {
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final String url;
    private final boolean post;
    /**
     * Insertion-ordered, so query parameters and JSON keys appear in the order they were added.
     * Re-adding a key replaces its value but keeps its first position.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * Set only by downFile and read only by down. down sends no params and no Authorization
     * header.
     */
    private String dirPath;

    private OkHttp(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public static OkHttp get(String url) {
        return new OkHttp(url, false);
    }

    public static OkHttp post(String url) {
        return new OkHttp(url, true);
    }

    public static OkHttp downFile(String url, String dirPath) {
        OkHttp http = new OkHttp(url, false);
        http.dirPath = dirPath;
        return http;
    }

    public OkHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public OkHttp add(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    private static OkHttpClient client() {
        return com.zym.okhttp.manage.request.OkHttp.getInstance().getClient();
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Falls back to toString when there is no message; a bare NullPointerException yields
     * "java.lang.NullPointerException".
     */
    private static String message(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    public <T> void buildByJson(final HttpCallBack<T> cb) {
        // The token is read when the request is built, so a later change to AppConstant.Token
        // affects only later calls.
        Request.Builder request = new Request.Builder().header("Authorization", AppConstant.Token);
        if (post) {
            // By default Gson omits map entries whose value is null. This matches the GET branch,
            // which skips them explicitly.
            request.url(url).post(RequestBody.create(JSON, GSON.toJson(params)));
        } else {
            // HttpUrl.get throws on a malformed url here, before start. No callback runs, and the
            // exception reaches the caller.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            request.url(query.build());
        }
        cb.start();
        client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(cb, false, message(e), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // A missing code or msg key throws and lands in the catch. A non-200 code
                    // reports msg even when the HTTP status was 200.
                    if (body.get("code").getAsInt() != 200) {
                        answer(cb, false, body.get("msg").getAsString(), null);
                        return;
                    }
                    // The type comes from cb's direct superclass, so cb must name a concrete type,
                    // as in new HttpCallBack<WayBillBean>(){}. If that superclass is not
                    // parameterized, the cast throws and error reports it.
                    Type type = ((ParameterizedType) cb.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    JsonElement data = body.get("data");
                    Object t;
                    if (type == String.class) {
                        // Null or missing data gives "", and a primitive gives its text, such as
                        // "5". An object or array gives its JSON text.
                        t = data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                    } else {
                        t = GSON.fromJson(data, type);
                    }
                    answer(cb, true, null, t);
                } catch (Exception e) {
                    // When parsing fails and the HTTP status was not successful, the status is
                    // reported, e.g. "HTTP 502". Otherwise the exception's message is reported.
                    answer(cb, false, response.isSuccessful() ? message(e) : "HTTP " + response.code(), null);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void answer(final HttpCallBack<T> cb, final boolean ok, final String err, final Object t) {
        // A single runnable delivers success or error and then end, so end always follows the
        // outcome on the main thread.
        main(() -> {
            if (ok) cb.success((T) t);
            else cb.error(err);
            cb.end();
        });
    }

    public void down(final HttpFileCallBack cb) {
        client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(cb, message(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    fail(cb, "HTTP " + response.code());
                    return;
                }
                // The name is the last path segment of the final request, after any redirects;
                // .../files/app.apk saves as dirPath/app.apk.
                List<String> path = response.request().url().pathSegments();
                final File file = new File(dirPath, path.get(path.size() - 1));
                final int total = (int) response.body().contentLength();
                main(() -> cb.start(total));
                new File(dirPath).mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n, size = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        // done is a running total copied for the lambda. Reads of 8192 then 3000
                        // bytes post 8192 then 11192.
                        final int done = size += n;
                        main(() -> cb.progress(done));
                    }
                } catch (IOException e) {
                    // On a read or write error, error is posted and success is not. Downloads have
                    // no end event.
                    fail(cb, message(e));
                    return;
                }
                main(() -> cb.success(file));
            }
        });
    }

    private static void fail(final HttpFileCallBack cb, final String err) {
        main(() -> cb.error(err));
    }
}
