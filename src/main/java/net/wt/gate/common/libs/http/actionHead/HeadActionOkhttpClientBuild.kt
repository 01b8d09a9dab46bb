/*
 * Builds one OkHttpClient lazily and caches it for the action API. The client retries on
 * connection failure, uses 10-second timeouts, and runs HeadInterceptor and then the logging
 * interceptor.
 */
package net.wt.gate.common.libs.http.actionHead

import java.util.concurrent.TimeUnit

import net.wt.gate.common.libs.http.AppHttpLogInterceptor

import okhttp3.OkHttpClient

/**
 * App HTTP：网络请求字段 加密
 */
object HeadActionOkhttpClientBuild {
    private const val TAG = "ActionHeadOkhttpClientBuild"
    private var sActionHeadTokenOkHttpClient: OkHttpClient? = null
    /**
     * Timeouts are in seconds and are read only when the client is first built, so changing them
     * afterwards has no effect on the cached client.
     */
    private var CONNECT_TIME = 10L
    private var READ_TIME = 10L
    private var WRITE_TIME = 10L

    val actionHeadOkHttpClient: OkHttpClient
        get() {
            if (null == sActionHeadTokenOkHttpClient) {
                val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
                httpClientBuilder.retryOnConnectionFailure(true)
                httpClientBuilder.connectTimeout(CONNECT_TIME, TimeUnit.SECONDS)
                httpClientBuilder.readTimeout(READ_TIME, TimeUnit.SECONDS)
                httpClientBuilder.writeTimeout(WRITE_TIME, TimeUnit.SECONDS)
                // Added before the logger, so logged requests already carry the token and
                // signature headers.
                httpClientBuilder.addInterceptor(HeadInterceptor())
                // 打印日志
                httpClientBuilder.addInterceptor(AppHttpLogInterceptor.getHttpLoggingInterceptor())
                sActionHeadTokenOkHttpClient = httpClientBuilder.build()
            }
            return sActionHeadTokenOkHttpClient!!
        }


}
