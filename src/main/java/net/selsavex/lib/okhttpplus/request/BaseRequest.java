/*
 * Base class for the request builders. It holds the URL, parameters, client and tag that the
 * subclasses fill through their fluent setters, plus a main-thread Handler that every subclass
 * shares. Subclasses build an OkHttp Request and call the helpers here to copy header and
 * parameter maps into it. Each helper returns at once on a null or empty map.
 */
package net.selsavex.lib.okhttpplus.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest {

    protected Map<String, String> params;
    /**
     * Static and bound to the main Looper, so any subclass can post work to the UI thread;
     * PostRequest uses it to deliver onStart.
     */
    protected static Handler mHandler = new Handler(Looper.getMainLooper());
    protected String url;
    protected OkHttpClient mClient;
    protected Object tag;

    abstract Call enqueue(Callback callback);

    abstract Response execute() throws IOException;

    /**
     * Calling headers() on the builder replaces any headers it already holds, so every header must
     * be in this one map; when the map is null or empty the builder is left untouched.
     */
    protected void appendHeaders(Request.Builder requestBuilder, Map<String, String> headers) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers == null || headers.isEmpty()) return;
        for (String key : headers.keySet()) {
            headerBuilder.add(key, headers.get(key));
        }
        requestBuilder.headers(headerBuilder.build());
    }

    protected void appendParams(FormBody.Builder builder, Map<String, String> params) {
        if (params == null || params.isEmpty()) return;
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
    }

    protected String appendParams(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        builder.append(url + "?");
        if (params == null || params.isEmpty()) {
            return builder.deleteCharAt(builder.length() - 1).toString();
        }
        for (String key : params.keySet()) {
            builder.append(key).append("=").append(params.get(key)).append("&");
        }
        // Removes the trailing '&' left after the last pair.
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}
