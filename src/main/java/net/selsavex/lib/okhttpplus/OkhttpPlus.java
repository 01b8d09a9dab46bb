/*
 * A process-wide singleton that turns one OkhttpPlusConfig into three OkHttp clients, one for get
 * and post, one for downloads and one for uploads, and hands these clients to request objects.
 * instance() creates the object lazily, and setConfig must be called next, because it stores the
 * config and builds the clients; until then the client fields are null. Each client gets the
 * config's timeouts and interceptors, then its own logging interceptor, and runs calls on its own
 * dispatcher. cancel(tag) searches all three dispatchers, while download enqueues its call at once
 * and returns it.
 */
package net.selsavex.lib.okhttpplus;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import net.selsavex.lib.okhttpplus.body.BodyWrapper;
import net.selsavex.lib.okhttpplus.listener.DownloadListener;
import net.selsavex.lib.okhttpplus.request.GetRequest;
import net.selsavex.lib.okhttpplus.request.PostRequest;
import net.selsavex.lib.okhttpplus.request.UploadRequest;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkhttpPlus {
    private OkhttpPlusConfig mConfig;

    /**
     * volatile makes the double-checked locking in instance() work: without it another thread
     * could see the reference before the constructor's writes are visible.
     */
    private static volatile OkhttpPlus sOkhttpPlus;

    /**
     * The three clients differ only in their log prefix, but each has its own dispatcher, and
     * therefore its own queue and concurrency limits.
     */
    private OkHttpClient mGetAndPostClient;
    private OkHttpClient mDownloadClient;
    private OkHttpClient mUploadClient;

    private OkhttpPlus() {
    }

    /**
     * The first null check avoids locking on every call; the second, inside the lock, stops two
     * racing threads from both creating an instance.
     */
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
     * Only the first call takes effect. A later call finds mConfig set, skips the lock, ignores
     * its argument and rebuilds nothing, because every client is already non-null. The "already
     * set" exception fires only when another thread stores a config between the outer check and
     * the lock. A null config is rejected only on that first call.
     */
    public void setConfig(OkhttpPlusConfig config) {
        if (mConfig == null) {
            synchronized (OkhttpPlus.class) {
                if (mConfig != null) {
                    throw new IllegalArgumentException("不能重复设置配置类");
                }
                if (config == null) {
                    throw new IllegalArgumentException("配置类为空");
                }
                mConfig = config;
            }
        }
        if (mGetAndPostClient == null) {
            OkHttpClient.Builder getAndPostBuilder = new OkHttpClient.Builder();
            // Config timeouts are in milliseconds and are passed on in milliseconds here, e.g.
            // 1500 ms stays 1500 ms and the 10000 ms default stays 10000 ms.
            getAndPostBuilder.connectTimeout(mConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            getAndPostBuilder.readTimeout(mConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            getAndPostBuilder.writeTimeout(mConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            // Config interceptors are added before the logger, so the logger, being last, sees
            // each request as the config's interceptors have changed it.
            for(Interceptor interceptor : mConfig.getInterceptor()){
                getAndPostBuilder.addInterceptor(interceptor);
            }
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i(Constant.LOG_TAG, "JIA-PLUS: " + message);
                }
            });
            // BASIC logs the request line only: the heads carry the user's token and signature.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            getAndPostBuilder.addInterceptor(loggingInterceptor);
            mGetAndPostClient = getAndPostBuilder.build();
        }
        if (mDownloadClient == null) {
            OkHttpClient.Builder downloadBuilder = new OkHttpClient.Builder();
            downloadBuilder.connectTimeout(mConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            downloadBuilder.readTimeout(mConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            downloadBuilder.writeTimeout(mConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            for(Interceptor interceptor : mConfig.getInterceptor()){
                downloadBuilder.addInterceptor(interceptor);
            }
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i(Constant.LOG_TAG, "JIA-PLUS DOWNLOAD: " + message);
                }
            });
            // BASIC, as the get/post client; the upload client does the same.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            downloadBuilder.addInterceptor(loggingInterceptor);
            mDownloadClient = downloadBuilder.build();
        }
        if (mUploadClient == null) {
            OkHttpClient.Builder uploadBuilder = new OkHttpClient.Builder();
            uploadBuilder.connectTimeout(mConfig.getConnectTimeout(), TimeUnit.MILLISECONDS);
            uploadBuilder.readTimeout(mConfig.getReadTimeout(), TimeUnit.MILLISECONDS);
            uploadBuilder.writeTimeout(mConfig.getWriteTimeout(), TimeUnit.MILLISECONDS);
            for(Interceptor interceptor : mConfig.getInterceptor()){
                uploadBuilder.addInterceptor(interceptor);
            }
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i(Constant.LOG_TAG, "JIA-PLUS UPLOAD: " + message);
                }
            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            uploadBuilder.addInterceptor(loggingInterceptor);
            mUploadClient = uploadBuilder.build();
        }
    }

    public OkhttpPlusConfig getConfig() {
        return mConfig;
    }

    //====================================常用操作===================================================
    //================================================================================================

    /**
     * 取消标识相符的Request
     *
     * @param tag 请求标识
     */
    public void cancel(Object tag) {
        // Clients are null before setConfig, so those checks make cancel a no-op then. The tag is
        // the receiver of equals, so it must be non-null; a request without a tag is compared as
        // equals(null) and is never cancelled.
        if (mGetAndPostClient != null) {
            Dispatcher dispatcher = mGetAndPostClient.dispatcher();
            //取消所有等待队列中的请求
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            //取消正在执行的请求
            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
        // Downloads and uploads run on separate dispatchers, so the same tag match is repeated for
        // each; the get and post sweep alone would miss them.
        if (mDownloadClient != null) {
            Dispatcher dispatcher = mDownloadClient.dispatcher();
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
        if (mUploadClient != null) {
            Dispatcher dispatcher = mUploadClient.dispatcher();
            for (Call call : dispatcher.queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    //============================================================================================
    //====================================网络请求===================================================
    //================================================================================================

    public GetRequest get() {
        // get and post share one client, and with it one dispatcher and BASIC-level logging.
        return new GetRequest(mGetAndPostClient);
    }
    public PostRequest post() {return new PostRequest(mGetAndPostClient);}

    /**
     * 下载文件
     *
     * @param url      文件url
     * @param listener 下载进度回掉
     */
    public Call download(String url, DownloadListener listener) {
        // Throws IllegalStateException until setConfig has built the download client.
        if (mDownloadClient == null) {
            throw new IllegalStateException("请先初始话OkhttpPlus");
        }
        // The request carries no tag, so the returned Call is the handle for cancelling this
        // download.
        Request request = new Request.Builder().url(url).build();
        // The listener is used twice: BodyWrapper receives it along with the download client, and
        // enqueue receives it as the okhttp3 Callback. The call comes from whatever client
        // BodyWrapper returns.
        Call call = BodyWrapper.addProgressResponseListener(mDownloadClient, listener).newCall(request);
        // enqueue is asynchronous: the method returns right away, and results reach the listener
        // on a dispatcher thread.
        call.enqueue(listener);
        return call;
    }

    /**
     * 上传文件
     */
    public UploadRequest upload(){
        // Upload requests run on the upload client's own dispatcher and get the "JIA-PLUS UPLOAD"
        // log prefix.
        return new UploadRequest(mUploadClient);
    }

}
