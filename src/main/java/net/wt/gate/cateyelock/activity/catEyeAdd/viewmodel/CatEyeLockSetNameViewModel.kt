/*
 * Sends a rename request for a device and reports the outcome through setNameResult. postSetName
 * builds a JSON body with deviceSn and name and enqueues it on the client from
 * getOldUrlTokenRequest. Observers receive the parsed Result, or null.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeLockSetNameViewModel : ViewModel() {


    val setNameResult = SingleLiveEvent<Result<Any>>()


    fun postSetName(deviceSn: String, name: String) {

        Http.getInstance()
            .getOldUrlTokenRequest(CatEyeHttpList::class.java)
            .updateDeviceName(HttpRequestBody.createJson(JSONObject().also {
                it.put("deviceSn", deviceSn)
                it.put("name", name)
            }))
            .enqueue(object : HttpCallback2<Result<Any>>() {
                override fun onResult(call: Call<Result<Any>>?, response: Response<Result<Any>>?) {
                    // This is null when the response or its body is missing, so observers cannot
                    // tell that case apart from the network failure below.
                    setNameResult.postValue(response?.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                    setNameResult.postValue(null)
                }
            })
    }
}
