/*
 * Singleton entry point that hands out Retrofit service proxies for two API base URLs and builds
 * download calls. Each API Retrofit is created on its first request and then reused, sharing a
 * token-aware OkHttp client and the token-checking Gson converter. The token itself comes from an
 * IToken that the app supplies through setToken. Callbacks run on background executors, not on the
 * caller's thread.
 */
package net.wt.gate.common.libs.http;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.wt.gate.common.constant.HttpUrlConstant;
import net.wt.gate.common.extend.GsonExt;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class Http {

    private static final String TAG = "Http";

    private Retrofit mOldUrlRetrofit;
    private Retrofit mNewUrlRetrofit;

    /**
     * Shared by every download call, so download callbacks run on pooled background threads.
     */
    private final Executor mDownloadCallbackExecutor = Executors.newCachedThreadPool();

    private IToken mToken;

    private Http() {
    }

    private static volatile Http sHttp;

    public static Http getInstance() {
        if (sHttp == null) {
            synchronized (Http.class) {
                if (sHttp == null) {
                    sHttp = new Http();
                }
            }
        }
        return sHttp;
    }

    public void setToken(IToken token) {
        this.mToken = token;
    }

    /**
     * Returns null until setToken has supplied a provider; after that the token is fetched fresh
     * on each call.
     */
    public String getToken() {
        if (mToken != null) {
            return mToken.getToken();
        }
        return null;
    }

    public <T> T getOldUrlTokenRequest(Class<T> tClass) {
        if (mOldUrlRetrofit != null) {
            return (T) mOldUrlRetrofit.create(tClass);
        }
        // Built once and reused by later calls; its single-thread executor delivers callbacks one
        // at a time, in order.
        mOldUrlRetrofit = new Retrofit.Builder()
                .client(OkhttpClientBuild.getTokenOkHttpClient())
                .baseUrl(HttpUrlConstant.OLD_BASE_URL)
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(CheckTokenGsonConverterFactory.create(GsonExt
                                                                                   .Companion.getDefaultGson()))
                .addConverterFactory(CheckTokenGsonConverterFactory.create(GsonExt
                                                                                   .Companion
                                                                                   .getGsonUnderline2Hump()))
                .build();
        return (T) mOldUrlRetrofit.create(tClass);
    }

    public <T> T getNewUrlTokenRequest(Class<T> tClass) {
        if (mNewUrlRetrofit != null) {
            return (T) mNewUrlRetrofit.create(tClass);
        }
        // The base URL from getBeanUrl is read only here, so a value that changes after the first
        // call is not picked up.
        mNewUrlRetrofit = new Retrofit.Builder()
                .client(OkhttpClientBuild.getTokenOkHttpClient())
                .baseUrl(HttpUrlConstant.getBeanUrl())
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .addConverterFactory(CheckTokenGsonConverterFactory.create(GsonExt
                                                                                   .Companion.getDefaultGson()))
                .build();
        return (T) mNewUrlRetrofit.create(tClass);
    }

    /**
     * 增加下载支持
     *
     * @param fileUrl
     * @return Retrofit call
     */
    public Call<ResponseBody> downloadFile(String fileUrl) {
        // A fresh Retrofit is built for each download; an absolute fileUrl passed through @Url
        // replaces this fixed base URL, which Retrofit still requires to be a valid http URL.
        Retrofit retrofit = new Retrofit.Builder().client(OkhttpClientBuild.getDownLoadOrUpLoadOkHttpClient()).baseUrl("http://download/").callbackExecutor(mDownloadCallbackExecutor).build();
        DownloadHttp downloadHttp = retrofit.create(DownloadHttp.class);
        return downloadHttp.download(fileUrl);
    }

    public interface IToken {

        String getToken();
    }
}
