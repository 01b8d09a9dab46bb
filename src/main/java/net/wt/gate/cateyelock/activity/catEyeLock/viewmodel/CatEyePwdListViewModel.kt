/*
 * Lets the credential list rename or delete a credential. Renames go straight to the server;
 * deletions remove the credential from the lock first and only then from the server, so a lock
 * failure leaves the server record in place. Outcomes reach the screen through three events:
 * updatePasswordResult, deletePasswordResult and deletePasswordFail.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel
import net.wt.gate.cateyelock.R
import net.wt.gate.cateyelock.bean.CatEyePasswordBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.LockType
import net.yt.lib.sdk.core.AppHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class CatEyePwdListViewModel : ViewModel() {
    val updatePasswordResult = SingleLiveEvent<Result<String>>()
    val deletePasswordResult = SingleLiveEvent<Result<Any>>()
    /**
     * Carries the message for any failed deletion step: the server's msg, a network error string,
     * or the lock's error description.
     */
    val deletePasswordFail = SingleLiveEvent<String>()
    private val mHttpList =
        Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java)

    /**
     * The posted Result carries the new description in its data slot so the observer can show it.
     * A network failure or a response without a body posts null.
     */
    fun postUpdatePassword(description: String, bean: CatEyePasswordBean) {
        // The bean's memberId, type, userId and deviceSn are sent with the new description; the
        // bean itself is not changed here.
        val jsonObject = JSONObject()
        jsonObject.put("description", description)
        jsonObject.put("memberId", bean.memberId)
        jsonObject.put("type", bean.type)
        jsonObject.put("userId", bean.userId)
        jsonObject.put("deviceSn", bean.deviceSn)
        mHttpList.updatePassword(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<Any>>() {
                override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>) {
                    val body = response.body()
                    updatePasswordResult.postValue(
                        if (body == null) null else Result(
                            body.code, body.msg, description
                        )
                    )
                }

                override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                    updatePasswordResult.postValue(null)
                }
            })
    }

    private fun postDeletePassword(passwordBean: CatEyePasswordBean) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceSn", passwordBean.deviceSn)
        jsonObject.put("memberId", passwordBean.memberId)
        jsonObject.put("userId", passwordBean.userId)
        jsonObject.put("type", passwordBean.type)

        // The server takes a list, so the single credential is wrapped in a one-element array.
        val jsonArray = JSONArray()
        jsonArray.put(jsonObject)

        mHttpList.deletePasswordList(HttpRequestBody.createJson(jsonArray))
            .enqueue(object : HttpCallback2<Result<Any>>() {
                override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>) {
                    // Only codes 0 and 200 count as success. A missing body makes code null, which
                    // matches neither, so a failure is posted whose message is null.
                    if (response.body()?.code != 0 && response.body()?.code != 200) {
                        deletePasswordFail.postValue(response.body()?.msg)
                        return
                    }
                    deletePasswordResult.postValue(response.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                    deletePasswordFail.postValue(
                        AppHelper.I().app.getString(R.string.cateye_network_anomaly)
                    )
                }
            })
    }

    fun deletePassword(bean: CatEyePasswordBean) {
        // Reverses the numeric type mapping used by equalType in CatEyeLogViewModel; an unknown
        // type passes null to delLock. The server call in postDeletePassword runs only from
        // sucess.
        LockClient.I().getApi().delLock(when (bean.type) {
            0 -> LockType.PASSWORD
            1 -> LockType.FINGER
            2 -> LockType.NFC
            3 -> LockType.FACE
            else -> null
        }, Integer.parseInt(bean.userId, 16)).execute(object : IActionCB<Int> {
            override fun process(successful: Int) {
            }

            override fun sucess(successful: Int) {
                postDeletePassword(bean)
            }

            override fun fail(err: ErrorCode) {
                deletePasswordFail.postValue("${err.description}")
            }
        })
    }
}
