/*
 * Builds and sends a POST request through a fluent builder. The body is either a JSON string or a
 * form built from the parameter map, and the JSON mode wins once jsonParams has been called.
 * enqueue sends the call asynchronously and, for a BaseCallback, posts onStart to the main thread
 * first. execute sends the call synchronously on the calling thread and returns the raw Response.
 */
package net.selsavex.lib.okhttpplus.request;

import android.text.TextUtils;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Map;

import net.selsavex.lib.okhttpplus.callback.BaseCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest extends BaseRequest {

    private Map<String, String> mHeaders;
    private String mJsonParams = null;
    /**
     * Once set to true by jsonParams, this flag is never cleared, so any params given later are
     * ignored when the body is built.
     */
    private boolean mIsJsonParams = false;


    public PostRequest(OkHttpClient client) {
        this.mClient = client;
    }

    public PostRequest url(String url) {
        this.url = url;
        return this;
    }

    public PostRequest jsonParams(String json){
        mJsonParams = json;
        mIsJsonParams = true;
        return this;
    }

    public PostRequest setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostRequest addParams(String key, String value) {
        // IdentityHashMap compares keys by reference, so two distinct String objects with equal
        // text are both kept and become repeated form fields; the same interned literal overwrites
        // its earlier value.
        if (params == null) params = new IdentityHashMap<>();
        params.put(key, value);
        return this;
    }

    public PostRequest headers(Map<String, String> headers) {
        this.mHeaders = headers;
        return this;
    }

    public PostRequest addHeader(String key, String value) {
        if (mHeaders == null) mHeaders = new IdentityHashMap<>();
        mHeaders.put(key, value);
        return this;
    }

    public PostRequest tag(Object tag){
        this.tag = tag;
        return this;
    }

    @Override
    public Call enqueue(Callback callback) {
        // The URL and client are checked before any building, so a missing value fails at once
        // with IllegalArgumentException and no call is created.
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("URL不能为空");
        if (mClient == null)
            throw new IllegalArgumentException("没有设置Client");
        Request.Builder builder = new Request.Builder().url(url);
        if(tag != null)
            builder.tag(tag);
        appendHeaders(builder, mHeaders);
        if(this.mIsJsonParams){
            // A null JSON string is sent as an empty body that still carries the application/json
            // content type.
            builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    mJsonParams==null?"":mJsonParams));
        }else{
            FormBody.Builder formBuilder = new FormBody.Builder();
            appendParams(formBuilder, params);
            builder.post(formBuilder.build());
        }
        final Request request = builder.build();

        // onStart is posted to the main Looper rather than called directly, so it runs on the UI
        // thread and may run after the call has already been queued.
        if(callback instanceof BaseCallback) {
            mHandler.post(() -> ((BaseCallback) callback).onStart());
        }
        Call call = mClient.newCall(request);
        // OkHttp invokes the callback on its own worker thread, not on the main thread.
        call.enqueue(callback);
        return call;
    }

    /**
     * Blocks the calling thread until the response arrives. On Android, calling it on the main
     * thread throws NetworkOnMainThreadException.
     */
    @Override
    public Response execute() throws IOException {
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("URL不能为空");
        if (mClient == null)
            throw new IllegalArgumentException("没有设置Client");
        Request.Builder builder = new Request.Builder().url(url);
        if(tag != null)
            builder.tag(tag);
        if(this.mIsJsonParams){
            builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    mJsonParams==null?"":mJsonParams));
        }else{
            FormBody.Builder formBuilder = new FormBody.Builder();
            appendParams(formBuilder, params);
            builder.post(formBuilder.build());
        }
        // Headers are added after the body here, whereas enqueue adds them before. The order has
        // no effect, because post() and headers() set separate parts of the builder.
        appendHeaders(builder, mHeaders);
        final Request request = builder.build();
        Call call = mClient.newCall(request);
        return call.execute();//不会自动回调
    }
}
