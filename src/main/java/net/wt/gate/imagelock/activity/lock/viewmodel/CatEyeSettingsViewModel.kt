/*
 * Backs the cat-eye device settings screen. Unbinding goes through an OkhttpPlus POST with common
 * action headers, volume and motion sensing go through LockClient actions, and renaming goes
 * through a Retrofit call. Each operation posts its outcome to its own SingleLiveEvent with
 * postValue, so the callbacks can run off the main thread. Observers read a failure as a null
 * value, or as a false pair for unbinding.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import android.util.Pair
import androidx.lifecycle.ViewModel
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.selsavex.lib.okhttpplus.model.EmptyBean
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.net.HttpList
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.log.L
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class CatEyeSettingsViewModel : ViewModel() {

    val TAG = "CatEyeSettingsViewModel"

    // 解绑
    val untieDeviceResult = SingleLiveEvent<Pair<Boolean, String>>()
    /**
     * Sends the serial as "device_name" to the URL resolved for action "AppUnbindDevice". It posts
     * (true, message) on success, or (false, message including the server's errorMsg) on failure.
     */
    fun untieDevice(
        deviceSn: String
    ) {
        val jsonString = JsonBodyHelper()
            .addParams("device_name", deviceSn)
            .build()

        var headers = ActionsHelper.instance().buildCommonHeads("AppUnbindDevice")
        // A missing header set is only logged, and the request is still enqueued.
        if (headers == null) {
            L.ee(TAG, "AppUnbindDevice head参数获取失败")
        }

        OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppUnbindDevice"))
            .headers(headers)
            .tag(this)
            .jsonParams(jsonString)
            .enqueue(object : BeanCallback<EmptyBean?>() {
                override fun onSuccess(res: EmptyBean?) {
                    untieDeviceResult.postValue(Pair(true, "解绑成功"))
                }

                override fun onFail(code: Int, id: String?, errorMsg: String?) {
                    untieDeviceResult.postValue(Pair(false, "解绑失败：${errorMsg}"))
                }
            })
    }


    // 音量调节
    val volumeAdjustmentResult = SingleLiveEvent<Int?>()
    /**
     * The requested volume is echoed back only when the lock confirms with true. For example,
     * setVolume(5) answered true posts 5, while a null, a false or fail posts null.
     */
    fun volumeAdjustment(volume: Int) {
        LockClient.I().api.setVolume(
            volume
        ).execute(object : IActionCB<Boolean?> {
            // Intermediate progress is ignored, so only a final result reaches observers.
            override fun process(res: Boolean?) {

            }

            override fun sucess(res: Boolean?) {
                if (res == null) {
                    volumeAdjustmentResult.postValue(null)
                    return
                }
                if (res) {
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

    // 人体感应
    val setPirResult = SingleLiveEvent<Boolean?>()
    /**
     * This follows the same pattern as volume. On confirmation it posts the enable value itself,
     * so a posted false means sensing was turned off, not a failure.
     */
    fun setPir(enable: Boolean) {
        LockClient.I().api.setPir(
            enable
        ).execute(object : IActionCB<Boolean?> {
            override fun process(res: Boolean?) {

            }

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

    val setNameResult = SingleLiveEvent<Result<Any>?>()
    /**
     * Sends deviceSn and deviceName as a JSON body and posts the decoded Result to setNameResult.
     */
    fun postSetName(deviceSn: String, name: String) {
        val http = Http.getInstance().getOldUrlTokenRequest<HttpList>(HttpList::class.java)
        val obj = JSONObject()
        obj.put("deviceSn", deviceSn)
        obj.put("deviceName", name)

        http.updateDeviceName(HttpRequestBody.createJson(obj))
            .enqueue(object : HttpCallback2<Result<Any>?>() {
                override fun onResult(call: Call<Result<Any>?>, response: Response<Result<Any>?>?) {
                    // A null response or an empty body posts null, the same as a network failure.
                    setNameResult.postValue(response?.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>?>, t: Throwable) {
                    setNameResult.postValue(null)
                }
            })
    }


}
