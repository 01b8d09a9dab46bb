/*
 * Sends the bind request for an indoor screen read from a QR code and posts the outcome to
 * addDeviceResult as a code and message pair. postQrCodeAddDevice parses the bind token and an
 * optional reset flag out of bindInfo. It wraps them with the home id and a fixed nickname in a
 * JSON body and posts it to the "AppTokenBindDevice" action. Pairs are posted with postValue
 * whether they are raised here or in the network callback, and 0 means success.
 */
package net.wt.gate.indoorscreen.activity.bind

import android.util.Pair
import androidx.lifecycle.ViewModel
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.wt.gate.common.data.response.AppBindLockDeviceForOldPlatformResp
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.log.L
import org.json.JSONObject

class BindResultViewModel : ViewModel() {
    private val TAG = "AddResultViewModel"

    val addDeviceResult = SingleLiveEvent<Pair<Int, String>>()


    fun postQrCodeAddDevice(homeId: Long, bindInfo: String?) {
        if (bindInfo.isNullOrEmpty() || !bindInfo.contains("token=")) {
            addDeviceResult.postValue(Pair(1, "绑定失败, 二维码无效"))
            return
        }
        // The bind token is the text after the first "=", up to a comma.
        val bindToken: String = bindInfo.split("=")[1].split(",")[0]

        val valSend = JSONObject()
        valSend.put("home_id", homeId) //家庭Id

        // An optional reset flag follows a comma, as in ",reset=1", which sends reset 1; a
        // non-numeric value fails with code 1, and no request is sent.
        if (bindInfo.contains("reset")) {
            // Only the second comma part is read, and if it has no "=", no reset key is sent.
            val parts = bindInfo.split(",")
            if (parts.size > 1) {
                val split = parts[1].split("=")
                if (split.size > 1)
                    valSend.put("reset", split[1].toIntOrNull() ?: run {
                        addDeviceResult.postValue(Pair(1, "绑定失败, 二维码无效"))
                        return
                    })
            }
        }

        val params = JSONObject()
        params.put("bind_token", bindToken) //Bind_Token
        params.put("bind_info", valSend)
        params.put("device_nick", "室内屏")
        val headers = ActionsHelper.instance().buildCommonHeads("AppTokenBindDevice")
        // Missing headers are only logged, and the request is still sent.
        if (headers == null) {
            L.ee(TAG, "AppBindLockDeviceForOldPlatform 获取head参数获取失败")
        }
        OkhttpPlus.instance()
            .post()
            .url(ActionsHelper.instance().getUrl("AppTokenBindDevice"))
            .headers(headers)
            .tag(this)
            .jsonParams(params.toString())
            .enqueue(object : BeanCallback<AppBindLockDeviceForOldPlatformResp?>() {
                override fun onSuccess(res: AppBindLockDeviceForOldPlatformResp?) {
                    // The response body is not read, and any success callback yields code 0.
                    addDeviceResult.postValue(Pair(0, "绑定成功"))
                }

                override fun onFail(code: Int, id: String, errorMsg: String?) {
                    L.ee(TAG, "绑定室内屏失败：$code$errorMsg")
                    // The callback's code is passed through unchanged, so the screen shows it as a
                    // failure unless it is 0.
                    addDeviceResult.postValue(Pair(code, errorMsg))
                }
            })

    }
}
