/*
 * Polls the server for one device's status every 5 seconds while this ViewModel lives, and
 * publishes the result in deviceState. startPollingDevState runs the loop on the IO dispatcher,
 * and each pass calls postDeviceState. That call only enqueues the request, so the loop waits 5 s
 * whether or not a reply has come. The loop ends when onCleared clears mIsGetDeviceState or when
 * viewModelScope is cancelled.
 */
package net.wt.gate.indoorscreen.activity.details.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.indoorscreen.response.DeviceStateResp
import net.yt.lib.log.L
import org.json.JSONArray
import org.json.JSONObject

class DetailsViewModel : ViewModel() {
    private val TAG = "DetailsViewModel"

    /**
     * True when the first returned device has online equal to 0, false otherwise; it is posted
     * from the network callback.
     */
    val deviceState = MutableLiveData<Boolean>()

    /**
     * Loop condition, cleared in onCleared.
     */
    private var mIsGetDeviceState = true

    override fun onCleared() {
        super.onCleared()
        mIsGetDeviceState = false
    }

    /**
     * Each call starts a separate loop, so calling it twice doubles the request rate.
     */
    fun startPollingDevState(deviceSn: String) {
        Log.e(TAG, "startPollingDevState:")
        viewModelScope.launch(Dispatchers.IO) {
            while (mIsGetDeviceState) {
                try {
                    postDeviceState(deviceSn)
                    delay(5000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Sends {"device_names":[deviceSn]}; the reply is handled asynchronously in the callback
     * below.
     */
    fun postDeviceState(deviceSn: String) {
        val obj = JSONObject()
        val array = JSONArray()
        array.put(deviceSn)
        obj.put("device_names", array)

        val headParams = ActionsHelper.instance().buildCommonHeads("AppGetDeviceStatuses")
        // Only logged; the request still goes out with whatever headParams holds.
        if (null == headParams) L.ee(TAG, "AppBindLockDeviceForOldPlatform 获取head参数获取失败")

        OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppGetDeviceStatuses"))
            .headers(headParams)
            .tag(this)
            .jsonParams(obj.toString())
            .enqueue(object : BeanCallback<DeviceStateResp>() {
                override fun onSuccess(res: DeviceStateResp?) {
                    // A null reply or an empty device list posts nothing, and any devices after
                    // the first are ignored.
                    res?.takeIf { it.devices.isNotEmpty() }?.also {
                        deviceState.postValue((it.devices.first().online == 0))
                    }
                }

                // Failures are ignored, so deviceState keeps its last value.
                override fun onFail(code: Int, id: String?, errorMsg: String?) {
                }
            })
    }
}
