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
            // BODY logs headers and full request and response bodies.
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpLoggingInterceptor
        }
    }
}
