/*
 * Sends the device binding request for the older platform and reports its outcome as a one-shot
 * event. The JSON body carries a fixed device type, the bind info and the home id. The headers and
 * URL are looked up from the action helper by action name. The network callback maps success to
 * code 0 with a fixed message, and failure to the server code and error text, posting from the
 * callback thread.
 */
package net.wt.gate.androidlock.activity.bind

import android.util.Pair
import androidx.lifecycle.ViewModel
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.wt.gate.common.data.response.AppBindLockDeviceForOldPlatformResp
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.log.L

class BindResultViewModel : ViewModel() {
    private val TAG = "AddResultViewModel"
    /**
     * First holds 0 on success or the failure code, second holds the message the activity shows to
     * the user.
     */
    val addDeviceResult = SingleLiveEvent<Pair<Int, String>>()
    fun postQrCodeAddDevice(homeId: Long, bindInfo: String?) {
        //请求体
        val body = JsonBodyHelper()
            .addParams("device_type", "an")
            .addParams("bind_info", bindInfo)
            .addParams("home_id", homeId)
            .build()
        // Only logs here; execution continues to the request either way, and the same holds for
        // the headers check below.
        if (body == null) {
            L.ee(TAG, "AppBindLockDeviceForOldPlatform body参数获取失败")
        }
        val headers = ActionsHelper.instance().buildCommonHeads("AppBindLockDeviceForOldPlatform")
        if (headers == null) {
            L.ee(TAG, "AppBindLockDeviceForOldPlatform 获取head参数获取失败")
        }

        val url = ActionsHelper.instance().getUrl("AppBindLockDeviceForOldPlatform");
        OkhttpPlus.instance().post()
            .url(url) //上面拼接获取的url
            .headers(headers) //  传入请求头的集合
            .tag(this)
            .jsonParams(body) //body
            .enqueue(object : BeanCallback<AppBindLockDeviceForOldPlatformResp?>() {
                /**
                 * 请求成功的回调
                 */
                override fun onSuccess(res: AppBindLockDeviceForOldPlatformResp?) {
                    // The response body is not read; reaching this callback alone counts as a
                    // successful binding.
                    addDeviceResult.postValue(Pair<Int, String>(0, "绑定成功"))
                }

                /**
                 * 请求的失败回调
                 */
                override fun onFail(code: Int, id: String?, errorMsg: String) {
                    L.ee(TAG, "绑定老款智能门失败：$code$errorMsg")
                    // postValue lets this callback run off the main thread while observers still
                    // receive the pair on the main thread.
                    addDeviceResult.postValue(Pair<Int, String>(code, errorMsg))
                }
            })
    }
}
