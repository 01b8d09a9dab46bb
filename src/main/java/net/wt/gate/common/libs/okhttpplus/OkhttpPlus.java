/*
 * Keeps one process-wide set of three OkHttp clients: one for get and post, one for download, and
 * one for upload. All three are built from a config supplied once through setConfig. get, post and
 * upload hand back request objects bound to their client, while download builds and enqueues its
 * call directly with a progress listener. cancel searches all three clients for calls with a given
 * tag. setConfig must run first: download throws before then, while get, post and upload pass
 * along a null client.
 */
package net.wt.gate.common.libs.okhttpplus;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import net.wt.gate.common.libs.okhttpplus.body.BodyWrapper;
import net.wt.gate.common.libs.okhttpplus.listener.DownloadListener;
import net.wt.gate.common.libs.okhttpplus.request.GetRequest;
import net.wt.gate.common.libs.okhttpplus.request.PostRequest;
import net.wt.gate.common.libs.okhttpplus.request.UploadRequest;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * okhttp封装
 */
public class OkhttpPlus {
    /**
     * volatile so that the double-checked locking in instance() never publishes a partly built
     * object to another thread.
     */
    private static volatile OkhttpPlus sOkhttpPlus;

    /**
     * Set only once, by the first setConfig call that gets through the lock.
     */
    private OkhttpPlusConfig mConfig;

    private OkHttpClient mGetAndPostClient;
    private OkHttpClient mDownloadClient;
    private OkHttpClient mUploadClient;

    private OkhttpPlus() {
    }

    public static OkhttpPlus instance() {
        if (sOkhttpPlus == null) {
            synchronized (OkhttpPlus.class) {
                if (sOkhttpPlus == null) {
                    sOkhttpPlus = new OkhttpPlus();
                }
            }
        }
        return sOkhttpPlus;
    }

    /**
     * The first call stores the config and builds the clients. Later calls find both the config
     * and the clients already set, so they change nothing and ignore their argument. The
     * duplicate-config throw fires only if another thread stored a config between the outer check
     * and the lock. A null first config throws.
     */
    public void setConfig(OkhttpPlusConfig config) {
        if (mConfig == null) {
            synchronized (OkhttpPlus.class) {
                if (mConfig != null)
                    throw new IllegalArgumentException("不能重复设置配置类");

                if (config == null)
                    throw new IllegalArgumentException("配置类为空");

                mConfig = config;
            }
        }

        // Each client is built only once. The config's timeouts are already milliseconds, so the
        // 10 * 1000 default gives 10000 ms, which is 10 seconds.
        if (mGetAndPostClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时
            builder.connectTimeout(mConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            builder.readTimeout(mConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(mConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            //添加拦截器
            for (Interceptor interceptor : mConfig.getInterceptor()) {
                builder.addInterceptor(interceptor);
            }
            //logging拦截器
            {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.i(Constant.LOG_TAG, "JIA-PLUS: " + message);
                    }
                });
                // Get and post calls log full request and response bodies, in a debug config only.
                interceptor.setLevel(mConfig.getDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                builder.addInterceptor(interceptor);
            }

            mGetAndPostClient = builder.build();
        }

        if (mDownloadClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时
            builder.connectTimeout(mConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            builder.readTimeout(mConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(mConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            //添加拦截器
            for (Interceptor interceptor : mConfig.getInterceptor()) {
                builder.addInterceptor(interceptor);
            }
            //logging拦截器
            {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.i(Constant.LOG_TAG, "JIA-PLUS DOWNLOAD: " + message);
                    }
                });
                // Only headers are logged, in a debug config only, so downloaded file bodies are not
                // read into the log.
                interceptor.setLevel(mConfig.getDebug() ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE);
                builder.addInterceptor(interceptor);
            }

            mDownloadClient = builder.build();
        }

        if (mUploadClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //设置超时
            builder.connectTimeout(mConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            builder.readTimeout(mConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            builder.writeTimeout(mConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            //添加拦截器
            for (Interceptor interceptor : mConfig.getInterceptor()) {
                builder.addInterceptor(interceptor);
            }
            //logging拦截器
            {
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.i(Constant.LOG_TAG, "JIA-PLUS UPLOAD: " + message);
                    }
                });
                // Upload logging is also limited to headers, so file bodies being sent are not
                // written to the log.
                interceptor.setLevel(mConfig.getDebug() ? HttpLoggingInterceptor.Level.HEADERS : HttpLoggingInterceptor.Level.NONE);
                builder.addInterceptor(interceptor);
            }

            mUploadClient = builder.build();
        }
    }

    public OkhttpPlusConfig getConfig() {
        return mConfig;
    }

    /**
     * Cancels both queued and running calls whose request tag equals the given tag, across every
     * client already built. The tag goes on the left of equals, so a null tag throws
     * NullPointerException once a client exists.
     */
    public void cancel(final Object tag) {

        if (mGetAndPostClient != null) {
            Dispatcher dispatcher = mGetAndPostClient.dispatcher();
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }

        if (mDownloadClient != null) {
            Dispatcher dispatcher = mDownloadClient.dispatcher();
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }

        if (mUploadClient != null) {
            Dispatcher dispatcher = mUploadClient.dispatcher();
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }
    }

    /**
     * Passes the get/post client as it stands, which is null before setConfig.
     */
    public GetRequest get() {
        return new GetRequest(mGetAndPostClient);
    }

    public PostRequest post() {
        return new PostRequest(mGetAndPostClient);
    }

    /**
     * Requires setConfig first and throws IllegalStateException otherwise.
     */
    public Call download(String url, final DownloadListener listener) {
        if (mDownloadClient == null)
            throw new IllegalStateException("请先初始话OkhttpPlus");

        Request request = new Request.Builder()
                .url(url)
                .build();

        // The call goes out on the client returned by BodyWrapper, which is given the listener for
        // download progress, rather than on mDownloadClient itself.
        OkHttpClient progressClient = BodyWrapper.addProgressResponseListener(mDownloadClient, listener);

        Call call = progressClient.newCall(request);
        // The listener also serves as the enqueue callback, so it receives both the completion and
        // the failure of this call. The Call is returned so the caller can cancel it.
        call.enqueue(listener);
        return call;
    }

    public UploadRequest upload() {
        return new UploadRequest(mUploadClient);
    }
}
