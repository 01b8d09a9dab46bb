/*
 * Loads a family's device list for a home id through OkhttpPlus rather than Retrofit. The action
 * name supplies both the headers and the URL from ActionsHelper. The JSON reply is parsed into
 * ResultData<DeviceBean>, and each old device's detail string is then expanded into a bean chosen
 * by productId.
 */
package net.wt.gate.main.repository

import com.google.gson.reflect.TypeToken

import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.model.ResultData
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.data.bean.DeviceAnBean
import net.wt.gate.common.data.bean.DeviceBean
import net.wt.gate.common.data.bean.DeviceCaBean
import net.wt.gate.common.data.bean.DeviceDlBean
import net.wt.gate.common.data.bean.DeviceYtBean
import net.wt.gate.common.extend.GsonExt
import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.extend.getGsonUnderline2Hump
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.yt.lib.log.L
import net.yt.lib.log.logE

import org.json.JSONObject

class DeviceRepository {
    private val TAG = "DeviceRepository"

    /**
     * Returns (true, null, DeviceBean) only when the HTTP call succeeds and the Result code is 0.
     * Otherwise it returns false with the server msg, the HTTP message or the exception
     * description.
     */
    suspend fun getFamilyDeviceListByFamilyId(
        homeId: Long
    ): Triple<Boolean, String?, DeviceBean?> {
        try {
            val json = JSONObject().apply {
                put("home_id", homeId)
            }
            val headers = ActionsHelper.instance()
                .buildCommonHeads("AppGetFamilyDeviceDetailListWithOldData")
            // A null header map is only logged, and the request below is still sent with it.
            headers ?: L.ee(
                TAG,
                "AppGetFamilyDeviceDetailListWithOldData head参数获取失败"
            )
            // execute() runs the request on the calling coroutine's thread and blocks it until the
            // response arrives.
            val response = OkhttpPlus.instance()
                .post()
                .url(
                    ActionsHelper.instance()
                        .getUrl("AppGetFamilyDeviceDetailListWithOldData")
                )
                .headers(
                    headers
                )
                .tag(TAG)
                .jsonParams(json.toString())
                .execute()
            if (response.isSuccessful) {
                // The Gson from getGsonUnderline2Hump reads the reply, and a null reply body
                // parses to null, which the check below treats as failure.
                val resultData =
                    getGsonUnderline2Hump().fromJson<ResultData<DeviceBean>?>(
                        response.body?.string(),
                        object : TypeToken<ResultData<DeviceBean?>?>() {}.getType()
                    )
                return if (resultData!=null && resultData.code == 0) {
                    // When oldDevices is null nothing is parsed. A device whose productId matches
                    // no DeviceCategory key keeps all four typed beans unset, and a malformed
                    // detail string throws into the catch.
                    resultData.data.oldDevices?.forEach {
                        when (it.productId) {
                            DeviceCategory.AN.key -> {
                                it.deviceAnBean = GsonExt.getDefaultGson().fromJson(it.detail,DeviceAnBean::class.java)
                            }
                            DeviceCategory.DL.key -> {
                                it.deviceDlBean = GsonExt.getDefaultGson().fromJson(it.detail,DeviceDlBean::class.java)
                            }
                            DeviceCategory.CA.key -> {
                                it.deviceCaBean = GsonExt.getDefaultGson().fromJson(it.detail,DeviceCaBean::class.java)
                            }
                            DeviceCategory.YT.key -> {
                                it.deviceYtBean = GsonExt.getDefaultGson().fromJson(it.detail,DeviceYtBean::class.java)
                            }
                            else -> {}
                        }
                    }
                    Triple(true, null, resultData.data)
                } else {
                    Triple(false, resultData?.msg, null)
                }
            } else {
                // Only the failure path closes the response explicitly, because reading the body
                // with string() on the success path already closes it in OkHttp.
                response.close()
                return Triple(false, response.message, null)
            }
        } catch (e: Exception) {
            // The exception message is logged only when it is non-null.
            e.message?.apply { logE(this) }
            return Triple(false, e.descriptionError(), null)
        }
    }
}
