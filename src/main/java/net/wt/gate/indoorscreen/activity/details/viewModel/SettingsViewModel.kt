/*
 * Sends the unbind and rename requests for the settings page and reports each outcome through a
 * SingleLiveEvent. Both methods follow the same steps: build a JSON body, build the common headers
 * for the action name, and POST to the URL for that same action name. The call is tagged with this
 * ViewModel. Results are posted with postValue, so the network callbacks may run on any thread.
 */
package net.wt.gate.indoorscreen.activity.details.viewModel

import android.util.Pair
import androidx.lifecycle.ViewModel
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.selsavex.lib.okhttpplus.model.EmptyBean
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.log.L

class SettingsViewModel: ViewModel() {
    private val TAG = "SettingsViewModel"

    /**
     * first is true on success; second is the message to show.
     */
    val unbindLd = SingleLiveEvent<Pair<Boolean, Any>>()

    /**
     * Body is {"device_name": deviceName}.
     */
    fun unbind(deviceName: String) {
        // Body请求体拼接---
        val papas = JsonBodyHelper()
            .addParams("device_name", deviceName)
            .build()

        // Head请求头拼接---
        val headParams = ActionsHelper.instance().buildCommonHeads("AppUnbindDevice")
        // Only logged; the request is still sent.
        if (null == headParams) L.ee(TAG, "AppUnbindDevice head参数获取失败")

        OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppUnbindDevice"))
            .headers(headParams)
            .tag(this)
            .jsonParams(papas)
            .enqueue(object : BeanCallback<EmptyBean>() {
                override fun onSuccess(res: EmptyBean?) {
                    unbindLd.postValue(Pair(true, "解绑成功"))
                }

                override fun onFail(code: Int, id: String, errorMsg: String) {
                    unbindLd.postValue(Pair(false, "解绑失败：" + errorMsg))
                }
            })
    }

    /**
     * Carries the accepted nickname on success and null on failure; SettingsFragment treats null
     * as the failure signal.
     */
    var modifyDeviceNameLd = SingleLiveEvent<String>()
    fun modifyDeviceNick(deviceName: String, nick: String) {
        val reqData = JsonBodyHelper()
            .addParams("device_name", deviceName)
            .addParams("device_nick", nick)
            .build()
        // Body or header build failures are only logged, and the request proceeds either way.
        if (null == reqData) L.ee(TAG, "AppUpdateDeviceNick body参数获取失败")

        val headers = ActionsHelper.instance().buildCommonHeads("AppUpdateDeviceNick")
        if (null == headers) L.ee(TAG, "AppUpdateDeviceNick head参数获取失败")

        OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppUpdateDeviceNick"))
            .headers(headers)
            .tag(this)
            .jsonParams(reqData)
            .enqueue(object : BeanCallback<EmptyBean>() {
                // Posts the nick passed into this call, because the server reply is an EmptyBean
                // and has no name in it.
                override fun onSuccess(res: EmptyBean?) {
                    // 更新成功之后也要更新下内存中设备昵称
                    modifyDeviceNameLd.postValue(nick)
                }

                override fun onFail(code: Int, id: String, errorMsg: String) {
                    L.ww(TAG, "更新下设备昵称失败：$errorMsg")
                    // Null tells the observer the rename failed, and it then shows the failure
                    // toast.
                    modifyDeviceNameLd.postValue(null)
                }
            })
    }
}
