/*
 * Builds an OkHttp logging interceptor at BASIC level that sends each log line to
 * logJsonCompatible under a fixed tag. Each call to getHttpLoggingInterceptor creates a new
 * interceptor.
 */
package net.wt.gate.common.libs.http

import net.yt.lib.log.logJsonCompatible
import okhttp3.logging.HttpLoggingInterceptor

class AppHttpLogInterceptor {
    companion object {
        fun getHttpLoggingInterceptor() = run {
            val httpLoggingInterceptor =
                HttpLoggingInterceptor(HttpLoggingInterceptor.Logger() { str ->
                    logJsonCompatible(str, "JIAHTTP 网络日志")
                })
            // BASIC logs request lines and response status only.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
            httpLoggingInterceptor
        }
    }
}
