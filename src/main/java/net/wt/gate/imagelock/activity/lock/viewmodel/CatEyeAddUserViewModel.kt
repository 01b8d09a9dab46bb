/*
 * Asks the server to add a user with a nickname to a lock device and posts the server's Result,
 * holding the new user bean, to a one-shot LiveData.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.CatEyeUserBean
import net.wt.gate.imagelock.net.HttpList

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeAddUserViewModel : ViewModel() {
    val addCatEyeUserResult = SingleLiveEvent<Result<CatEyeUserBean>>()
    fun postAddUser(deviceSn:String, nickName:String) {
        // A request interface is obtained on each call rather than kept in a field.
        val http = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
        val json = JSONObject()
        json.put("deviceSn",deviceSn)
        json.put("nickName",nickName)
        http.addUser(HttpRequestBody.createJson(json))
            .enqueue(object :HttpCallback2<Result<CatEyeUserBean>>(){
                override fun onResult(
                    call: Call<Result<CatEyeUserBean>>,
                    response: Response<Result<CatEyeUserBean>>
                ) {
                    // The body is forwarded unchanged; it is null when the response has no body,
                    // and any server failure code is left for the observer to check.
                    addCatEyeUserResult.postValue(response.body())
                }

                override fun onNetworkFailure(
                    call: Call<Result<CatEyeUserBean>>,
                    t: Throwable?
                ) {
                    // A network failure posts null, which the observer cannot tell apart from a
                    // missing body.
                    addCatEyeUserResult.postValue(null)
                }
            })
    }
}
