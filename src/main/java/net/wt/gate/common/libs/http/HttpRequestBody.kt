/*
 * Turns org.json objects and arrays into OkHttp request bodies. Each overload serializes with
 * toString() and tags the text with the one shared media type.
 */
package net.wt.gate.common.libs.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSON request bodies (application/json; charset=utf-8) for the Retrofit clients.
 */
object HttpRequestBody {

    private val JSON = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun createJson(jsonObject: JSONObject): RequestBody = jsonObject.toString().toRequestBody(JSON)

    @JvmStatic
    fun createJson(jsonArray: JSONArray): RequestBody = jsonArray.toString().toRequestBody(JSON)
}
