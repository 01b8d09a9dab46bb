/*
 * Sends a device rename as a JSON body with deviceSn and deviceName through the token request
 * service and reports the outcome on setNameResult.
 */
package net.wt.gate.imagelock.activity.add.viewmodel

import androidx.lifecycle.ViewModel
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.net.HttpList
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class CatEyeLockSetNameViewModel : ViewModel() {
    val setNameResult = SingleLiveEvent<Result<Any>?>()
    fun postSetName(deviceSn: String, name: String) {
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java).updateDeviceName(
            HttpRequestBody.createJson(JSONObject().apply {
                put("deviceSn", deviceSn)
                put("deviceName", name)
            })
        ).enqueue(object :HttpCallback2<Result<Any>>(){
            override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>?) {
                // A null response or a missing body posts null, the same value the network failure
                // path posts, so observers cannot tell those cases apart.
                setNameResult.postValue(response?.body())
            }

            override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                setNameResult.postValue(null)
            }

        })
    }
}
