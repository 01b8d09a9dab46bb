/*
 * Turns an HTTP response into a success flag, a message and, in the Triple variants, a data value.
 * For raw OkHttp responses the body text is parsed here with gsonUnderline2Hump into ResultData.
 * Retrofit responses already carry a parsed Result body. In every case success needs both an HTTP
 * 2xx status and a business code equal to successCode.
 */
package net.wt.gate.common.extend

import com.google.gson.reflect.TypeToken
import net.selsavex.lib.okhttpplus.model.ResultData
import net.wt.gate.common.libs.http.Result
import okhttp3.Response
import retrofit2.Response as AndroidResponse

inline fun <reified T> Response.simpleCheckRes(successCode: Int): Triple<Boolean, String?, T?> {
    return if (this.isSuccessful) { //本次http请求成功
        // string() reads the whole body and closes it, so the body cannot be read again from this
        // response.
        val bodyString = body?.string()
        val bean: ResultData<T>? = bodyString?.let {
            // Because T is reified, the anonymous TypeToken records the real ResultData<T> type at
            // each call site, so Gson can build T itself.
            gsonUnderline2Hump.fromJson(it, object : TypeToken<ResultData<T>>() {}.type)
        }
        if (bean != null && bean.code == successCode) { // 业务请求成功
            Triple(true, null, bean.data)
        } else {
            // If the body was empty or could not be read as ResultData, the message is null;
            // otherwise it is the server's msg.
            Triple(false, bean?.msg, null)
        }
    } else {
        // The unread body is closed here, and message is the HTTP status text rather than a server
        // message.
        body?.close()
        Triple(false, message, null)
    }
}

fun Response.simpleCheckRes_2(successCode: Int): Pair<Boolean, String?> {
    return if (this.isSuccessful) { //本次http请求成功
        val bodyString = body?.string()
        val bean: ResultData<Any>? = bodyString?.let {
            gsonUnderline2Hump.fromJson(it, object : TypeToken<ResultData<Any>>() {}.type)
        }
        if (bean != null && bean.code == successCode) { // 业务请求成功
            // Unlike the Triple variant, success here carries the server's msg instead of null.
            Pair(true, bean.msg)
        } else {
            Pair(false, bean?.msg ?: null)
        }
    } else {
        body?.close()
        Pair(false, message)
    }
}

fun AndroidResponse<Result<Any>>.simpleCheckRes(successCode: Int): Pair<Boolean, String?> {
    return if (this.isSuccessful) { //本次http请求成功
        val result = body()
        if (result != null && result.code == successCode) { // 业务请求成功
            Pair(true, result.msg)
        } else {
            Pair(false, result?.msg ?: null)
        }
    } else {//本次http请求失败
        // message() is the HTTP reason phrase, since a failed status gives no parsed body.
        Pair(false, message())
    }
}

fun <T> AndroidResponse<Result<T>>.simpleCheckRes_3(successCode: Int): Triple<Boolean, String?, T?> {
    return if (this.isSuccessful) { //本次http请求成功
        val result = body()
        if (result != null && result.code == successCode) { // 业务请求成功
            Triple(true, null, result.data)
        } else {
            Triple(false, result?.msg ?: null, null)
        }
    } else {//本次http请求失败
        Triple(false, message(), null)
    }
}
