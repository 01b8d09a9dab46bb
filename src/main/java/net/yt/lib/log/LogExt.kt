package net.yt.lib.log

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Kotlin helpers beside [L]: the same levels and the same routing (XLog once initialised,
 * android.util.Log under [YtLog.tag] before that).
 */

fun logV(msg: String?) = L.v(msg.toString())

fun logW(msg: String?) = L.w(msg.toString())

fun logE(msg: String?) = L.e(msg.toString())

/** `"text".logE()`: logs the receiver itself at error level. */
@JvmName("logSelfE")
fun String.logE() = L.e(this)

/** Logs a JSON text pretty-printed; text that is not JSON is logged as it is. */
fun logJson(json: String?) = L.d(formatJson(json) ?: json.toString())

/**
 * Logs [msg] under [title]: pretty-printed when it is a JSON object or array, plain otherwise
 * (a log stream mixes JSON bodies with other lines, e.g. HTTP headers).
 */
fun logJsonCompatible(msg: String?, title: String) = L.dd(title, formatJson(msg) ?: msg.toString())

private fun formatJson(text: String?): String? {
    val s = text?.trim() ?: return null
    return try {
        when {
            s.startsWith("{") -> JSONObject(s).toString(4)
            s.startsWith("[") -> JSONArray(s).toString(4)
            else -> null
        }
    } catch (e: JSONException) {
        null
    }
}
