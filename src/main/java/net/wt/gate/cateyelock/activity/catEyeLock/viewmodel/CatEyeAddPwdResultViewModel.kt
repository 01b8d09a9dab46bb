/*
 * Registers a password with the server and posts a password bean built on the client.
 * postAddPassword sends description, memberId, type, deviceSn and the user id as hex. A response
 * with a body yields a Result with the server's code and message plus a bean assembled from the
 * request values. A missing body or a network failure posts null.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.cateyelock.bean.CatEyePasswordBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeAddPwdResultViewModel : ViewModel() {

    /**
     * Created once per view model and shared by every postAddPassword call.
     */
    val mCatEyeHttpList = Http.getInstance()
        .getOldUrlTokenRequest(CatEyeHttpList::class.java)
    val addPasswordResult = SingleLiveEvent<Result<CatEyePasswordBean>?>()

    /**
     * 添加密码
     */
    fun postAddPassword(
        description: String,
        memberId: Int,
        type: Int,
        userId: Int,
        deviceSn: String
    ) {
        val json = JSONObject()
        json.put("description", description)
        json.put("memberId", memberId)
        json.put("type", type)
        // Lower-case hex padded to at least four digits, for example 26 becomes "001a" and 70000
        // becomes "11170"; a negative int comes out as its 32-bit two's-complement form, such as
        // "ffffffff" for -1.
        val hexUserId = String.format("%04x",  userId)
        json.put("userId", hexUserId)
        json.put("deviceSn", deviceSn)
        mCatEyeHttpList.addPassword(HttpRequestBody.createJson(json)).enqueue(object : HttpCallback2<Result<Any>>() {
            override fun onResult(call: Call<Result<Any>>?, response: Response<Result<Any>>) {
                val body = response.body()
                if (body == null) {
                    addPasswordResult.postValue(null)
                    return
                }
                // Any payload in the response body is not read; the bean is filled only from
                // arguments and fixed values.
                val status = 1
                val hexUuid = String.format("%04x", userId)
                // The server's code and msg are copied whatever they are, so observers must check
                // code to tell success from an error.
                addPasswordResult.postValue(
                    Result(
                        body.code,
                        body.msg,
                        CatEyePasswordBean(
                            "",
                            status,
                            description,
                            deviceSn,
                            -1,
                            memberId,
                            type,
                            hexUuid
                        )
                    )
                )
            }

            // null means no response or no response body arrived, which observers can tell apart
            // from a server error code.
            override fun onNetworkFailure(call: Call<Result<Any>>?, t: Throwable?) {
                addPasswordResult.postValue(null)
            }
        })
    }
}
