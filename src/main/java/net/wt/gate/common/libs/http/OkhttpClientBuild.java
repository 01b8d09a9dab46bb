/*
 * Lazily builds and caches two OkHttp clients. The token client adds the current login token to
 * each request and logs the traffic. The transfer client has long timeouts and no interceptors.
 */
package net.wt.gate.common.libs.http;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp clients of the Retrofit REST calls: one that sends the login token (header "token") and
 * one for file downloads and uploads. Each is built once.
 */
public class OkhttpClientBuild {

    private static OkHttpClient sTokenOkHttpClient;
    private static OkHttpClient sDownLoadOrUpLoadOkHttpClient;

    /**
     * Synchronized, so concurrent first calls still build only one client.
     */
    public static synchronized OkHttpClient getTokenOkHttpClient() {
        if (sTokenOkHttpClient == null) {
            sTokenOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read on each request, not when the client is built, so a
                        // later login or logout applies at once. A null or empty token sends the
                        // request without the header.
                        Request.Builder builder = chain.request().newBuilder();
                        String token = Http.getInstance().getToken();
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .addInterceptor(AppHttpLogInterceptor.Companion.getHttpLoggingInterceptor())
                    .build();
        }
        return sTokenOkHttpClient;
    }

    /**
     * Reads and writes may take up to five minutes for large files, against ten seconds on the
     * token client. No token or logging interceptor is added.
     */
    public static synchronized OkHttpClient getDownLoadOrUpLoadOkHttpClient() {
        if (sDownLoadOrUpLoadOkHttpClient == null) {
            sDownLoadOrUpLoadOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .writeTimeout(5, TimeUnit.MINUTES)
                    .build();
        }
        return sDownLoadOrUpLoadOkHttpClient;
    }
}
