/*
 * Edits and removes member passwords and reports each outcome through single-fire live events.
 * postUpdatePassword sends a new description to the server. deletePassword first removes the
 * credential on the lock, and only after the lock reports success does postDeletePassword delete
 * the server record. A lock failure therefore leaves the server record untouched. Failures from
 * either step post a message to deletePasswordFail.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.R
import net.wt.gate.imagelock.bean.CatEyePasswordBean
import net.wt.gate.imagelock.net.HttpList
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.LockType
import net.yt.lib.sdk.core.AppHelper

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * 猫眼密码列表viewModel
 */
class CatEyePwdListViewModel : ViewModel() {
    /**
     * 请求list
     */
    private val mHttpList: HttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)!!

    /**
     * 更新密码的结果
     */
    val updatePasswordResult = SingleLiveEvent<Result<String>?>()

    /**
     * 删除密码的结果
     */
    val deletePasswordResult = SingleLiveEvent<Result<Any>?>()

    /**
     * 删除密码失败的结果
     */
    val deletePasswordFail = SingleLiveEvent<String?>()


    /**
     * 更新密码
     */
    fun postUpdatePassword(description: String, bean: CatEyePasswordBean) {
        // The member, type, user and device fields identify which stored password gets the new
        // description.
        val json: JSONObject = JSONObject().apply {
            put("description", description)
            put("memberId", bean.memberId)
            put("type", bean.type)
            put("userId", bean.userId)
            put("deviceSn", bean.deviceSn)
        }

        mHttpList.updatePassword(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<Any>?>() {
                override fun onResult(call: Call<Result<Any>?>, response: Response<Result<Any>?>) {
                    // The posted Result keeps the server code and message, but its data is the
                    // requested description. A null value means a network failure or no body.
                    val body = response.body()
                    if (body == null) {
                        updatePasswordResult.postValue(null)
                        return
                    }
                    val code = body.code
                    val msg = body.msg
                    val result: Result<String> = Result(code, msg, description)
                    updatePasswordResult.postValue(result)
                }

                override fun onNetworkFailure(call: Call<Result<Any>?>, t: Throwable) {
                    updatePasswordResult.postValue(null)
                }
            })
    }

    /**
     * 删除密码
     */
    private fun postDeletePassword(bean: CatEyePasswordBean) {
        val json: JSONObject = JSONObject().apply {
            put("deviceSn", bean.deviceSn)
            put("memberId", bean.memberId)
            put("userId", bean.userId)
            put("type", bean.type)
        }

        // The delete endpoint takes an array of entries, and here it holds just this one.
        val jsonArray = JSONArray()
        jsonArray.put(json)
        mHttpList.deletePasswordList(HttpRequestBody.createJson(jsonArray))
            .enqueue(object : HttpCallback2<Result<Any>?>() {
                override fun onResult(call: Call<Result<Any>?>, response: Response<Result<Any>?>) {
                    // Only codes 0 and 200 count as success. On any other code the server message
                    // is posted, and that message is null when there was no body.
                    if (response.body() == null || response.body()!!.code != 0 &&
                        response.body()!!.code != 200
                    ) {
                        deletePasswordFail.postValue(
                            response.body()?.msg
                        )
                        return
                    }
                    deletePasswordResult.postValue(response.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>?>, t: Throwable) {
                    // Network failures post a localized message, so observers always receive text
                    // they can show.
                    deletePasswordFail.postValue(
                        AppHelper.I().app.getString(
                            R.string.cateye_network_anomaly
                        )
                    )
                }
            })
    }

    /**
     * 删除密码
     */
    fun deletePassword(bean: CatEyePasswordBean) {
        // Turns the server's numeric type back into the lock's type. Codes outside 0 to 3 leave it
        // null.
        var type: LockType? = null
        // 服务端密码类型：0 密码，1 指纹，2 门卡，3 人脸
        when (bean.type) {
            0 -> {
                type = LockType.PASSWORD
            }

            1 -> {
                type = LockType.FINGER
            }

            2 -> {
                type = LockType.NFC
            }

            3 -> {
                type = LockType.FACE
            }

            else -> {}
        }
        // userId is a hex string here too, so "0a" is sent to the lock as 10, the same parsing
        // used when matching logs.
        LockClient.I().api.delLock(type, bean.userId.toInt(16))
            .execute(object : IActionCB<Int> {
                override fun process(res: Int) {
                }

                override fun sucess(res: Int) {
                    // The server record is removed only once the lock confirms the deletion.
                    postDeletePassword(bean)
                }

                override fun fail(err: ErrorCode) {
                    // The lock's error description is posted, and no server request is made.
                    deletePasswordFail.postValue(err.description.toString())
                }
            })
    }
}
