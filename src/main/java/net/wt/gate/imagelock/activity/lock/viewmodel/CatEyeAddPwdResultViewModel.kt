/*
 * Registers a new lock password with the server and reports the outcome as a Result holding a
 * password bean built on the client side. postAddPassword sends the description, member, type,
 * hex-formatted user id and device serial. The callback then combines the server's code and
 * message with a bean made from those same arguments. A null event stands for both a missing body
 * and a network failure.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.CatEyePasswordBean
import net.wt.gate.imagelock.net.HttpList

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeAddPwdResultViewModel : ViewModel() {
    val addPasswordResult = SingleLiveEvent<Result<CatEyePasswordBean>>()
    /**
     * Created once per view model and reused for each postAddPassword call.
     */
    val mHttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
    fun postAddPassword(description:String,memberId:Int,type:Int,userId:Int,deviceSn:String){
        val json = JSONObject()
        json.put("description", description)
        json.put("memberId", memberId)
        json.put("type", type)
        // The lock expects the user id as four hex digits
        json.put("userId", String.format("%04x", userId))
        json.put("deviceSn", deviceSn)
        mHttpList.addPassword(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<Any>>() {
                override fun onResult(
                    call: Call<Result<Any>>?,
                    response: Response<Result<Any>>
                ) {
                    // The bean comes from the request arguments, not from the response, and uses
                    // the same hex user id as the request: userId 26 gives "001a", while values
                    // above 0xFFFF give more than four digits.
                    val bean = CatEyePasswordBean(
                        "",
                        1,
                        description,
                        deviceSn,
                        -1,
                        memberId,
                        type,
                        String.format("%04x", userId)
                    )
                    val body = response.body()
                    if (body == null) {
                        // The observer gets null here and on network failure alike, so it cannot
                        // tell the two apart.
                        addPasswordResult.postValue(null)
                        return
                    }
                    // The server code is passed on unchecked, so the bean is attached even when
                    // the code reports a failure, and the observer must check the code.
                    val result = Result(body.code,body.msg,bean)
                    addPasswordResult.postValue(result)
                }

                override fun onNetworkFailure(call: Call<Result<Any>>?, t: Throwable?) {
                    addPasswordResult.postValue(null)
                }
            })
    }
}
