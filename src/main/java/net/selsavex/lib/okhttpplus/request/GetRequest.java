/*
 * Makes a GET from the url, params, tag and client held by BaseRequest, sent either asynchronously
 * by enqueue or blocking by execute.
 */
package net.selsavex.lib.okhttpplus.request;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET of url with the query params; made by OkhttpPlus.get().
 */
public class GetRequest extends BaseRequest {

    public GetRequest(OkHttpClient client) {
        this.mClient = client;
    }

    /**
     * Throws IllegalArgumentException, before any call exists, for a null or empty url or a
     * missing client.
     */
    private Request build() {
        if (url == null || url.isEmpty())
            throw new IllegalArgumentException("URL不能为空");
        if (mClient == null)
            throw new IllegalArgumentException("没有设置Client");
        Request.Builder builder = new Request.Builder().url(appendParams(url, params));
        if (tag != null)
            builder.tag(tag);
        return builder.build();
    }

    @Override
    Call enqueue(Callback callback) {
        // The Call is returned so the caller can cancel it; OkHttp runs the callback on its own
        // thread.
        Call call = mClient.newCall(build());
        call.enqueue(callback);
        return call;
    }

    @Override
    Response execute() throws IOException {
        return mClient.newCall(build()).execute();
    }
}
