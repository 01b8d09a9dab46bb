/*
 * Sends device commands to the cloud with HTTP POST and turns each JSON reply into a success flag
 * plus a message or payload. imageAcquire posts a device name to the rephotograph action and
 * returns the new image url. remoteUnlock and wakeup both go through deviceControls, which posts
 * device_name, cmd and an optional input to the synchronous command action, then map the returned
 * output.result code to user-facing text. Each request takes its headers and URL from
 * ActionsHelper for one action name, carries TAG, and runs with execute() inside a suspend
 * function; any exception becomes a false result carrying its description.
 */
package net.wt.gate.blelock.repository

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.model.ResultData
import net.wt.gate.blelock.data.bean.DeviceControlsBean
import net.wt.gate.blelock.data.bean.ImageAcquireBean
import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.extend.gsonUnderline2Hump
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.yt.lib.log.logE
import net.yt.lib.log.logJson
import org.json.JSONObject
import java.lang.reflect.Type

class DeviceControlsRepository {
    /**
     * Tag attached to every request sent from this class.
     */
    private val TAG = "DeviceControlsResponse"

    /**
     * 控制 - 重新拍摄图像
     * @param deviceName 设备名称
     */
    suspend fun imageAcquire(deviceName: String): Pair<Boolean, String?> {
        return try {
            val json = JSONObject().apply {
                put("device_name", deviceName)
            }
            // Headers and URL must be built from the same action key, here "BlelockRephotograph".
            val headers = ActionsHelper.instance().buildCommonHeads("BlelockRephotograph")
            val call = OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("BlelockRephotograph"))
                .headers(headers)
                .tag(TAG)
                .jsonParams(json.toString())
                .execute()

            // A non-2xx response has its body closed unread and returns a fixed network-failure
            // text.
            if (call.isSuccessful) {
                val body = call.body
                // string() consumes the whole body, so it is read once and parsed from this copy.
                val resultString = body?.string()

                val resultData = if (body != null && resultString != null) {
                    val resultType: Type =
                        object : TypeToken<ResultData<ImageAcquireBean>>() {}.type
                    // gsonUnderline2Hump maps snake_case JSON keys onto the camelCase fields of
                    // the bean.
                    val gson = gsonUnderline2Hump
                    gson.fromJson<ResultData<ImageAcquireBean>>(resultString, resultType)
                } else {
                    null
                }
                logJson("获取图像 = $resultData")
                // Success needs both the envelope code 0 and data.result 0; for example code 0
                // with result 1 returns false with the envelope msg.
                if (resultData != null && resultData.code == 0) {
                    val data = resultData.data
                    if (data != null && data.result == 0) {
                        true to data.url
                    } else {
                        false to resultData.msg
                    }
                } else {
                    // A missing body leaves resultData null, so the message is null too.
                    false to resultData?.msg
                }
            } else {
                call.body?.close()
                false to "网络请求失败"
            }
        } catch (e: Exception) {
            logE(e.descriptionError())
            false to e.descriptionError()
        }
    }

    /**
     * 控制 - 远程开门
     * @param deviceName 设备名称
     */
    suspend fun remoteUnlock(deviceName: String): Pair<Boolean, String?> {
        // No input is sent; success here only means the envelope code was 0, and the device's own
        // outcome is in output.result.
        val (success, msg, data) = deviceControls(deviceName, "remote_unlock", null)
        return if (success) {
            // A null data or output falls through to the generic failure text.
            when (data?.output?.result) {
                0 -> true to "开锁成功"
                1 -> false to "开锁失败"
                2 -> false to "请按门铃"
                3 -> false to "门锁休眠"
                4 -> false to "请勿重复开锁"
                else -> false to "开锁失败"
            }
        } else {
            // The server or exception message is preferred, with a fixed text as fallback.
            false to (msg ?: "开锁失败")
        }
    }

    /**
     * 控制 - 唤醒门锁
     * @param deviceName 设备名称
     */
    suspend fun wakeup(deviceName: String): Pair<Boolean, String?> {
        val (success, msg, data) = deviceControls(deviceName, "wakeup", null)
        return if (success) {
            when (data?.output?.result) {
                0 -> true to "唤醒成功"
                else -> false to "唤醒失败"
            }
        } else {
            false to (msg ?: "唤醒失败")
        }
    }

    /*************************** 调用设备控制 ****************************/
    suspend fun deviceControls(
        deviceName: String,
        cmd: String,
        input: JsonObject?
    ): Triple<Boolean, String?, DeviceControlsBean?> {
        return try {
            val json = JSONObject().apply {
                put("device_name", deviceName)
                put("cmd", cmd)
                // The Gson JsonObject is converted to org.json through its string form so it nests
                // as an object, not a quoted string.
                input?.let { put("input", JSONObject(it.toString())) }
            }
            val headers = ActionsHelper.instance().buildCommonHeads("AppCallDeviceCmdSync")
            val call = OkhttpPlus.instance().post()
                .url(ActionsHelper.instance().getUrl("AppCallDeviceCmdSync"))
                .headers(headers)
                .tag(TAG)
                .jsonParams(json.toString())
                .execute()
            if (call.isSuccessful) {
                val body = call.body
                val resultString = body?.string()
                val resultData = if (body != null && resultString != null) {
                    val resultType: Type =
                        object : TypeToken<ResultData<DeviceControlsBean>>() {}.type
                    val gson = gsonUnderline2Hump
                    gson.fromJson<ResultData<DeviceControlsBean>>(resultString, resultType)
                } else {
                    null
                }
                // Code 0 counts as success even when data is null, so callers must null-check the
                // bean.
                if (resultData != null && resultData.code == 0) {
                    Triple(true, null, resultData.data)
                } else {
                    Triple(false, resultData?.msg, null)
                }
            } else {
                call.body?.close()
                // Unlike imageAcquire, a non-2xx response returns the HTTP status message.
                Triple(false, call.message, null)
            }
        } catch (e: Exception) {
            logE(e.descriptionError())
            Triple(false, e.descriptionError(), null)
        }
    }

}
