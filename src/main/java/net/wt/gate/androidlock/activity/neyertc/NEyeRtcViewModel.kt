/*
 * Sends lock and camera requests for a device identified by its serial number, and exposes each
 * reply through its own single-event LiveData. Each method builds a JSON body holding deviceSn
 * plus any extra fields and enqueues it on the HttpList API. On a reply it posts the parsed Result
 * body, and on a network failure it posts null. postRemoteADUnlock first encrypts the password
 * with AESUtil, using a key taken from the serial. pollingRemoteUnlock sends only the serial and a
 * timestamp and yields ConfirmRemoteUnlockInfoBean data.
 */
package net.wt.gate.androidlock.activity.neyertc

import androidx.lifecycle.ViewModel
import net.wt.gate.androidlock.bean.ConfirmRemoteUnlockInfoBean
import net.wt.gate.androidlock.http.HttpList
import net.wt.gate.androidlock.util.AESUtil
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class NEyeRtcViewModel : ViewModel() {

    /**
     * Carries the remote-unlock reply; null when encryption fails, the network call fails, or the
     * reply has no parsed body.
     */
    val remoteADUnlockResult = SingleLiveEvent<Result<Any>?>()

    fun postRemoteADUnlock(sn: String, password: String, timeStamp: Long) {
        // Stays empty only until encryption succeeds; the catch returns before an empty value
        // could be sent.
        var encryptedPassword = ""
        try {
            // The key is the last 16 characters of sn; a shorter sn throws here, and observers then
            // get null, as on network failure, and no request is sent.
            val key = sn.substring(sn.length - 16)
            encryptedPassword = AESUtil.encrypt(key, password)
        }catch ( e : Exception){
            e.printStackTrace()
            remoteADUnlockResult.postValue(null)
            return
        }
        val requestBody = JSONObject()
        // A JSONException here is only printed, so the request is still sent with whatever fields
        // were added before it.
        try {
            requestBody.put("deviceSn", sn)
            requestBody.put("timeStamp", timeStamp)
            requestBody.put("password", encryptedPassword)
        }catch (e:JSONException){
            e.printStackTrace()
        }
        // The call is asynchronous, and its outcome reaches callers only through
        // remoteADUnlockResult.
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
            .remoteUnlock(
                HttpRequestBody.createJson(requestBody)
            )
            .enqueue(object :HttpCallback2<Result<Any>>(){
                override fun onResult(call: Call<Result<Any>>?, response: Response<Result<Any>>) {
                    // Retrofit's body() is null for a reply it could not parse or an unsuccessful
                    // status, so observers see null just as on network failure.
                    remoteADUnlockResult.postValue(response.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>>?, t: Throwable?) {
                    remoteADUnlockResult.postValue(null)
                }
            })
    }

    /**
     * Each pollingRemoteUnlock call posts its reply body, or null, here; the payload type differs
     * from the other events.
     */
    val pollingRemoteUnlockResult = SingleLiveEvent<Result<ConfirmRemoteUnlockInfoBean>?>()

    fun pollingRemoteUnlock(sn: String, timeStamp: Long) {
        val requestBody = JSONObject()
        try {
            requestBody.put("deviceSn", sn)
            requestBody.put("timeStamp", timeStamp)
        }catch (e:JSONException){
            e.printStackTrace()
        }
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
            .pollingRemoteUnlock(HttpRequestBody.createJson(requestBody))
            .enqueue(object :HttpCallback2<Result<ConfirmRemoteUnlockInfoBean>>(){
                override fun onResult(
                    call: Call<Result<ConfirmRemoteUnlockInfoBean>>?,
                    response: Response<Result<ConfirmRemoteUnlockInfoBean>>
                ) {
                    pollingRemoteUnlockResult.postValue(response.body())
                }

                override fun onNetworkFailure(call: Call<Result<ConfirmRemoteUnlockInfoBean>>?, t: Throwable?) {
                    pollingRemoteUnlockResult.postValue(null)
                }

            })
    }

    val knockResult = SingleLiveEvent<Result<Any>?>()

    /**
     * The body carries only deviceSn, the same shape that switchCamera sends.
     */
    fun knockDoor(sn: String) {
        val requestBody = JSONObject()
        try {
            requestBody.put("deviceSn", sn)
        }catch (e:JSONException){
            e.printStackTrace()
        }
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
            .knock(
                HttpRequestBody.createJson(requestBody)
            )
            .enqueue(object :HttpCallback2<Result<Any>>(){
                override fun onResult(call: Call<Result<Any>>?, response: Response<Result<Any>>) {
                    knockResult.postValue(response.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>>?, t: Throwable?) {
                    knockResult.postValue(null)
                }

            })
    }

    /**
     * Reply to switchCamera; null on network failure or when the reply has no parsed body.
     */
    val switchCameraResult = SingleLiveEvent<Result<Any>?>()

    fun switchCamera(sn: String) {
        val requestBody = JSONObject()
        try {
            requestBody.put("deviceSn", sn)
        }catch (e:JSONException){
            e.printStackTrace()
        }
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
            .switchCamera(
                HttpRequestBody.createJson(requestBody)
            )
            .enqueue(object :HttpCallback2<Result<Any>>(){
                override fun onResult(call: Call<Result<Any>>?, response: Response<Result<Any>>) {
                    switchCameraResult.postValue(response.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>>?, t: Throwable?) {
                    switchCameraResult.postValue(null)
                }

            })
    }
}
