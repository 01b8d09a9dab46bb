/*
 * Creates a user on the server for a device given its serial and a nickname, and posts the
 * server's Result. A new service instance is made on each call. Both a missing response body and a
 * network failure reach observers as null.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.cateyelock.bean.CatEyeUserBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeAddUserViewModel : ViewModel() {

    val addCatEyeUserResult = SingleLiveEvent<Result<CatEyeUserBean>?>()

    fun postAddUser(deviceSn: String, nickName: String) {
        // Obtained per call and not kept, unlike the field in the password view model.
        val catEyeHttpList = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java)
        val json = JSONObject()
        json.put("deviceSn", deviceSn)
        json.put("nickName", nickName)
        catEyeHttpList.addCatEyeUser(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<CatEyeUserBean>>() {
                override fun onResult(call: Call<Result<CatEyeUserBean>?>, response: Response<Result<CatEyeUserBean>?>) {
                    // Posts the parsed body as it is, so a server error still arrives as a
                    // non-null Result, and an absent body arrives as null.
                    addCatEyeUserResult.postValue(response.body())
                }

                override fun onNetworkFailure(call: Call<Result<CatEyeUserBean>?>, t: Throwable?) {
                    addCatEyeUserResult.postValue(null)
                }
            })
    }
}
