/*
 * Adds the app token and a signed set of headers to every request that passes through the
 * action-API client. The signature covers the caller's action header, the optional version header
 * and a fresh timestamp.
 */
package net.wt.gate.common.libs.http.actionHead

import android.text.TextUtils

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.okhttpplus.SignatureUtils

import okhttp3.Interceptor
import okhttp3.Response

class HeadInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        var token = Http.getInstance().token
        if (TextUtils.isEmpty(token)) {
            token = ""
        }
        // A null or empty token is sent as an empty "token" header rather than being left out.
        requestBuilder.addHeader("token", token!!)
        //追加head action 参数
        val action = chain.request().headers["action"]
            ?: throw RuntimeException("网络请求接口 action 未设置")
        //追加head version 参数
        val version = chain.request().headers["version"]
        // The map lacks only the signature key until getHead adds it last, so the signature is not
        // part of its own signed input.
        val map = getHead(action, version)
        map.forEach {
            // header() replaces any existing value, so the caller's action and version headers are
            // rewritten alongside the new signing fields.
            requestBuilder.header(it.key, it.value)
        }
        return chain.proceed(requestBuilder.build())

    }

    private fun getHead(action: String, version: String?): Map<String, String> {
        try {
            val require: MutableMap<String, String> = HashMap()
            require["action"] = action
            // Milliseconds since the epoch, so the signature differs on each request.
            require["timestamp"] = System.currentTimeMillis().toString()
            require["version"] = version ?: "2022-10-28"
            require["app_key"] = "YOUR_APP_KEY"
            require["signature_method"] = "sha1"
            require["signature_version"] = "1"
            // The method passed to the signer is fixed as "POST".
            val signature = SignatureUtils.generate("POST", require, "YOUR_APP_SECRET")
            require["signature"] = signature
            return require.toMap()
        } catch (e: Exception) {
            // Any signing failure is rethrown unchecked and fails the request.
            throw RuntimeException(e)
        }
    }

}
