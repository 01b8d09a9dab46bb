/*
 * Changes the lock's volume and PIR setting, renames the device on the server and unbinds it, and
 * reports each outcome through its own one-shot event field. Volume and PIR go to the lock through
 * LockClient's action API. The rename uses the CatEyeHttpList request interface, and the unbind
 * sends a JSON post with common action headers through OkhttpPlus. The methods share no state
 * besides these event fields. Results are posted with postValue, so observers get them on the main
 * thread after the callback returns.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import android.util.Pair

import androidx.lifecycle.ViewModel

import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.selsavex.lib.okhttpplus.model.EmptyBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.log.L

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeSettingsViewModel : ViewModel() {
    val TAG = "CatEyeSettingsViewModel"
    /**
     * First is the success flag and second is the text to show; on failure the text ends with the
     * server's error message.
     */
    val untieDeviceResult = SingleLiveEvent<Pair<Boolean, String>>()

    /**
     * Carries the requested volume when the lock confirms it and null in every other case, so
     * observers cannot tell a rejection from an error.
     */
    val volumeAdjustmentResult = SingleLiveEvent<Int?>()
    fun volumeAdjustment(volume: Int) {
        // Progress callbacks are ignored; only sucess or fail settle the outcome.
        LockClient.I().api.setVolume(volume).execute(object : IActionCB<Boolean> {
            override fun process(res: Boolean?) {}
            override fun sucess(res: Boolean?) {
                // A null result is handled the same as false.
                if (res == null) {
                    volumeAdjustmentResult.postValue(null)
                    return
                }
                if (res) {
                    // Posts the value that was asked for, not one read back from the lock:
                    // volumeAdjustment(5) confirmed with true posts 5.
                    volumeAdjustmentResult.postValue(volume)
                } else {
                    volumeAdjustmentResult.postValue(null)
                }
            }

            override fun fail(err: ErrorCode?) {
                volumeAdjustmentResult.postValue(null)
            }
        })
    }

    /**
     * Same pattern as volume: the requested enable flag when confirmed, otherwise null.
     */
    val setPirResult = SingleLiveEvent<Boolean?>()
    fun setPir(enable: Boolean) {
        LockClient.I().api.setPir(enable).execute(object : IActionCB<Boolean> {
            override fun process(res: Boolean?) {}
            override fun sucess(res: Boolean?) {
                if (res == null) {
                    setPirResult.postValue(null)
                    return
                }
                if (res) {
                    setPirResult.postValue(enable)
                } else {
                    setPirResult.postValue(null)
                }
            }

            override fun fail(err: ErrorCode?) {
                setPirResult.postValue(null)
            }
        })
    }

    /**
     * Null on network failure; otherwise the parsed body, whose code is not inspected here.
     */
    val setNameResult = SingleLiveEvent<Result<Any>?>()
    fun postSetName(deviceSn: String, name: String) {
        // A new request interface is obtained on every call.
        val mHttp = Http.getInstance().getOldUrlTokenRequest(
                CatEyeHttpList::class.java)
        val json = JSONObject()
        json.put("deviceSn", deviceSn)
        json.put("name", name)

        val body = HttpRequestBody.createJson(json)
        mHttp.updateDeviceName(body).enqueue(object : HttpCallback2<Result<Any>>() {
            override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>?) {
                setNameResult.postValue(response?.body())
            }

            override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                setNameResult.postValue(null)
            }
        })
    }

    /**
     * 解绑智能门锁
     */
    fun untieDevice(deviceSn: String) {
        // The device serial is sent under the "device_name" key.
        val gt1 = JsonBodyHelper()
                .addParams("device_name", deviceSn)
                .build()
        //通用头信息
        val head =
                ActionsHelper.instance().buildCommonHeads("AppUnbindDevice")
        // A missing header is only logged, and the request is still sent.
        if (head == null) {
            L.ee(TAG, "AppUnbindDevice head参数获取失败")
        }
        // Tagging with this view model ties the request to this instance.
        OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppUnbindDevice"))
                .headers(head).tag(this).jsonParams(gt1).enqueue(object : BeanCallback<EmptyBean?>() {
                    override fun onSuccess(res: EmptyBean?) {
                        untieDeviceResult.postValue(Pair(true, "解绑成功"))
                    }

                    override fun onFail(code: Int, id: String, errorMsg: String) {
                        untieDeviceResult.postValue(Pair(false, "解绑失败：$errorMsg"))
                    }
                })
    }
}
