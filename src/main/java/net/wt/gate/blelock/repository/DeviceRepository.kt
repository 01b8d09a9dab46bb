/*
 * Wraps the lock backend's HTTP actions so callers get plain results instead of raw responses.
 * Each method builds a JSON body, gets headers for an action name, posts through OkhttpPlus and
 * turns the reply into a Triple of success flag, error text and payload, or a Pair of flag and
 * text for the two property uploads. App-side actions take their headers and URL from
 * ActionsHelper, keyed by action name. Device-side actions (DevicePostProperties,
 * DeviceDynamicRegisterProduct) build headers from DeviceActionsHelper with a product id, device
 * name and secret, and post to its single URL. Replies are parsed into ResultData of the expected
 * type, only code 0 counts as success, and no state is kept between calls besides the log tag.
 */
package net.wt.gate.blelock.repository

import com.google.gson.reflect.TypeToken
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.model.ResultData
import net.wt.gate.blelock.data.bean.DeviceStateBean
import net.wt.gate.blelock.data.bean.GetUserListBean
import net.wt.gate.blelock.data.bean.NetworkRecordBean
import net.wt.gate.blelock.data.bean.ProductsTagsBean
import net.wt.gate.blelock.data.bean.TencentP2pInfoBean
import net.wt.gate.blelock.data.bean.User2Bean
import net.wt.gate.blelock.data.bean.UserBean
import net.wt.gate.common.data.bean.AppGetDeviceDataBean
import net.wt.gate.common.data.response.AppGetProductSecretResp
import net.wt.gate.common.data.response.DeviceDynamicRegisterProductResp
import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.extend.getGsonUnderline2Hump
import net.wt.gate.common.extend.simpleCheckRes_2
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper
import net.yt.lib.log.L
import net.yt.lib.log.logE
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no per-call state. The same instance is passed to tag() in every request, and all methods
 * are independent, so they can be called in any order.
 */
class DeviceRepository {
    /**
     * Log tag used only by the L.ee calls that report a failed header build. The exception paths
     * log without it.
     */
    private val TAG = "DeviceUserResponse"

    /**
     * 获取二级用户列表
     */
    suspend fun getUser2(deviceName: String): Triple<Boolean, String?, List<User2Bean>?> {
        // Any exception thrown while building, sending or parsing lands in the catch and becomes a
        // failure Triple with descriptionError text, so callers only need to check the first
        // element.
        try {
            val json = JSONObject().apply {
                put("device_name", deviceName)
            }
            // A null from buildCommonHeads is only logged: the run block yields null, and the
            // request below is still sent with that null passed to headers().
            val heads =
                ActionsHelper.instance().buildCommonHeads("BlelockGetUser2List") ?: run {
                    L.ee(TAG, "BlelockGetUser2List 获取head参数获取失败")
                    null
                }

            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockGetUser2List"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    // Because apply is inline, the returns inside this block leave getUser2
                    // itself. A reply that is not successful skips the parsing and falls through
                    // to the close and message return below.
                    if (isSuccessful) {
                        // The TypeToken keeps the generic List<User2Bean> type for Gson. A missing
                        // body leaves result null instead of throwing.
                        val result: ResultData<List<User2Bean>>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<List<User2Bean>>>() {}.type
                                    )
                            }
                        // result?.code == 0 is false when result is null, so an empty or
                        // unparsable-to-null body gives Triple(false, null, null). For example,
                        // code 0 with data [a, b] gives Triple(true, null, [a, b]), and code 5
                        // with msg "x" gives Triple(false, "x", null).
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    // Only this non-successful path closes the body explicitly. The error text
                    // returned is the response's own message, not a server msg field.
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return Triple(false, ex.descriptionError(), null)
        }
    }

    /**
     * 获取一级用户列表
     */
    suspend fun getUser(deviceName: String): Triple<Boolean, String?, MutableList<UserBean>?> {
        // Holds the descriptionError text that the catch returns.
        var errorTxt = ""
        try {
            val json = JSONObject().apply {
                put("device_name", deviceName)
            }
            val heads =
                ActionsHelper.instance().buildCommonHeads("BlelockGetAllUser") ?: run {
                    L.ee(TAG, "BlelockGetAllUser 获取head参数获取失败")
                    null
                }

            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockGetAllUser"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    if (isSuccessful) {
                        // The payload arrives wrapped in GetUserListBean, and only its users list
                        // is handed back to the caller.
                        val result: ResultData<GetUserListBean>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<GetUserListBean>>() {}.type
                                    )
                            }
                        if (result?.code == 0) {
                            // Returns data.users rather than the wrapper. Any exception thrown
                            // while reading it is caught below like the other failures.
                            return Triple(true, null, result.data.users)
                        } else {
                            return Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            errorTxt = ex.descriptionError()
            val str = "DeviceUserResponse>>获取一级用户>>异常>>${ex.message}"
            return Triple(false, errorTxt, null)
        }
    }

    /**
     * 获取物联网记录
     */
    suspend fun getDevNetworkLog(
        deviceName: String,
        type: Int,
        page: Int,
        pageSize: Int
    ): Triple<Boolean, String?, NetworkRecordBean?> {
        var errorTxt = ""
        try {
            // Paging values are sent exactly as given, with no checks here. For example, type 1,
            // page 2 and pageSize 20 go out as {"device_name": …, "type": 1, "page": 2,
            // "page_size": 20}.
            val json = JSONObject().apply {
                put("device_name", deviceName)
                put("type", type)
                put("page", page)
                put("page_size", pageSize)
            }
            val heads =
                ActionsHelper.instance().buildCommonHeads("BlelockGetRecordByPage") ?: run {
                    L.ee(TAG, "BlelockGetRecordByPage 获取head参数获取失败")
                    null
                }

            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockGetRecordByPage"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    if (isSuccessful) {
                        val result: ResultData<NetworkRecordBean>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<NetworkRecordBean>>() {}.type
                                    )
                            }
                        // Same code-0 rule as getUser2. On success the whole NetworkRecordBean
                        // page is returned, not just its records.
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            errorTxt = ex.descriptionError()
            return Triple(false, errorTxt, null)
        }
    }

    /**
     * 获取上几条物联网记录
     */
    suspend fun getLastDevNetworkLog(
        deviceName: String,
        number: Int,
        type: Int
    ): Triple<Boolean, String?, NetworkRecordBean?> {
        var errorTxt = ""
        try {
            // Unlike getDevNetworkLog there are no page fields. num carries the requested count,
            // and the reply is parsed into the same NetworkRecordBean type.
            val json = JSONObject().apply {
                put("device_name", deviceName)
                put("num", number)
                put("type", type)
            }
            val heads =
                ActionsHelper.instance().buildCommonHeads("BlelockGetRecordLast") ?: run {
                    L.ee(TAG, "BlelockGetRecordLast 获取head参数获取失败")
                    null
                }

            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("BlelockGetRecordLast"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    if (isSuccessful) {
                        val result: ResultData<NetworkRecordBean>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<NetworkRecordBean>>() {}.type
                                    )
                            }
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.printStackTrace()
            errorTxt = ex.descriptionError()
            return Triple(false, errorTxt, null)
        }
    }

    /**
     * 获取设备p2p信息
     */
    suspend fun getDeviceP2pInfo(deviceName: String): Triple<Boolean, String?, AppGetDeviceDataBean?> {
        // Builds {"device_name": …, "properties": ["p2p_info"]} and hands it to getDeviceData, so
        // headers, parsing and error handling are shared with the other property getters.
        return JSONObject().apply {
            put("device_name", deviceName)
            put("properties", JSONArray().apply {
                put("p2p_info")
            })
        }.let {
            getDeviceData(it)
        }
    }

    /**
     * 获取设备mac地址和master钥匙
     */
    suspend fun getDeviceMacAndMasterBleKey(deviceName: String): Triple<Boolean, String?, AppGetDeviceDataBean?> {
        // Asks for two properties in one request. Both come back inside the single
        // AppGetDeviceDataBean rather than as separate results.
        return JSONObject().apply {
            put("device_name", deviceName)
            put("properties", JSONArray().apply {
                put("mac")
                put("master_blekey")
            })
        }.let {
            getDeviceData(it)
        }
    }

    /**
     * 获取画面翻转角度
     */
    suspend fun getDeviceVideoRotationAngle(deviceName: String): Triple<Boolean, String?, AppGetDeviceDataBean?> {
        // Same wrapper pattern, with device_video_rotation_angle as the only requested property.
        return JSONObject().apply {
            put("device_name", deviceName)
            put("properties", JSONArray().apply {
                put("device_video_rotation_angle")
            })
        }.let {
            getDeviceData(it)
        }
    }

    /**
     * Posts a caller-built body unchanged to the AppGetDeviceData action. The three getters above
     * differ only in the properties array they put into that body.
     */
    suspend fun getDeviceData(json: JSONObject): Triple<Boolean, String?, AppGetDeviceDataBean?> {
        try {
            val heads =
                ActionsHelper.instance().buildCommonHeads("AppGetDeviceData") ?: run {
                    L.ee(TAG, "AppGetDeviceData 获取head参数获取失败")
                    null
                }
            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetDeviceData"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    // Same success rule as the other app-side calls: HTTP success plus code 0
                    // yields the parsed AppGetDeviceDataBean, and anything else yields a failure
                    // Triple.
                    if (isSuccessful) {
                        val result: ResultData<AppGetDeviceDataBean>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<AppGetDeviceDataBean>>() {}.type
                                    )
                            }
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            // Logs only the exception message through logE, so an exception with a null message is
            // not logged. The returned text still comes from descriptionError.
            ex.message?.logE()
            return Triple(false, ex.descriptionError(), null)
        }
    }

    /**
     * 获取产品标签
     */
    suspend fun getProductsTags(productId: String): Triple<Boolean, String?, ProductsTagsBean?> {
        try {
            val json = JSONObject().apply {
                // The single product id is sent as a one-element array under the key product_Ids,
                // spelled with a capital I. getProductSecret uses product_ids instead.
                put("product_Ids", JSONArray().apply {
                    put(productId)
                })
            }
            val heads =
                ActionsHelper.instance().buildCommonHeads("AppGetProductsTags") ?: run {
                    L.ee(TAG, "AppGetProductsTags 获取head参数获取失败")
                    null
                }
            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetProductsTags"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    if (isSuccessful) {
                        val result: ResultData<ProductsTagsBean>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<ProductsTagsBean>>() {}.type
                                    )
                            }
                        // On code 0 the ProductsTagsBean for the requested id is returned.
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.message?.logE()
            return Triple(false, ex.descriptionError(), null)
        }
    }

    /**
     * 上传无线门锁主机的锁信息
     */
    suspend fun uploadWirelessMasterLockInfo(
        productId: String,
        deviceName: String,
        deviceSecret: String,
        lockName: String,
        lockSn: String
    ): Pair<Boolean, String?> {
        try {
            // Body shape is properties.wireless_master_lock_info = {value: {lock_name, lock_sn},
            // time}. The time is epoch millis taken when this body is built.
            val json = JSONObject().apply {
                put("properties", JSONObject().apply {
                    put("wireless_master_lock_info", JSONObject().apply {
                        put("value", JSONObject().apply {
                            put("lock_name", lockName)
                            put("lock_sn", lockSn)
                        })
                        put("time", System.currentTimeMillis())
                    })
                })
            }
            // These headers come from the device identity (product id, device name, device secret)
            // instead of the app session. The matching URL from DeviceActionsHelper takes no
            // action name.
            val heads =
                DeviceActionsHelper.instance()
                    .buildCommonHeads(
                        "DevicePostProperties",
                        productId,
                        deviceName,
                        deviceSecret
                    ) ?: run {
                    L.ee(TAG, "DevicePostProperties 获取head参数获取失败")
                    null
                }
            OkhttpPlus.instance()
                .post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    // The response check is delegated to simpleCheckRes_2 with 0 as the success
                    // code. Its Pair is returned as-is, including for non-successful HTTP
                    // responses.
                    return simpleCheckRes_2(0)
                }
        } catch (ex: Exception) {
            ex.message?.logE()
            return false to ex.descriptionError()
        }
    }

    /**
     * 获取腾讯视频连接token
     */
    suspend fun getTxPlayToken(
        productId: String,
        deviceName: String
    ): Triple<Boolean, String?, TencentP2pInfoBean?> {
        // Any exception, including IO failures and Gson parse errors from execute() or fromJson,
        // becomes a failure Triple, as in the other methods in this class.
        try {
            // The Tencent product and device identifiers go under tx_product_id and
            // tx_device_name, which differ from the device_name key used elsewhere.
            val json = JSONObject().apply {
                put("tx_product_id", productId)
                put("tx_device_name", deviceName)
            }
            val heads =
                ActionsHelper.instance().buildCommonHeads("AppGetTencentXP2PInfo") ?: run {
                    L.ee(TAG, "AppGetTencentXP2PInfo head参数获取失败")
                    null
                }
            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetTencentXP2PInfo"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    if (isSuccessful) {
                        val result: ResultData<TencentP2pInfoBean>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<TencentP2pInfoBean>>() {}.type
                                    )
                            }
                        // On code 0 the parsed TencentP2pInfoBean is returned as the payload.
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (e: Exception) {
            e.message?.logE()
            return Triple(false, e.descriptionError(), null)
        }
    }

    //获取产品密钥
    suspend fun getProductSecret(
        productId: String
    ): Triple<Boolean, String?, AppGetProductSecretResp?> {
        try {
            val json = JSONObject().apply {
                // Uses the same one-element array pattern as getProductsTags, but under the
                // lowercase key product_ids.
                put("product_ids", JSONArray().apply {
                    put(productId)
                })
            }
            val heads =
                ActionsHelper.instance().buildCommonHeads("AppGetProductSecret") ?: run {
                    L.ee(TAG, "AppGetProductSecret 获取head参数获取失败")
                    null
                }
            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetProductSecret"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    if (isSuccessful) {
                        val result: ResultData<AppGetProductSecretResp>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<AppGetProductSecretResp>>() {}.type
                                    )
                            }
                        // On code 0 the AppGetProductSecretResp is returned as the payload.
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.message?.logE()
            return Triple(false, ex.descriptionError(), null)
        }
    }

    /**
     * 动态注册同步设备端设备名和密钥
     */
    suspend fun deviceSyncRegister(
        productId: String,
        deviceName: String,
        productSecret: String
    ): Triple<Boolean, String?, DeviceDynamicRegisterProductResp?> {
        try {
            // Headers are built with the product secret in the slot where uploadBattery and
            // uploadWirelessMasterLockInfo pass the device secret.
            val heads =
                DeviceActionsHelper.instance()
                    .buildCommonHeads(
                        "DeviceDynamicRegisterProduct",
                        productId,
                        deviceName,
                        productSecret
                    ) ?: run {
                    L.ee(TAG, "DeviceDynamicRegisterProduct 获取head参数获取失败")
                    null
                }
            // jsonParams receives null here, so all request data comes from the header arguments.
            OkhttpPlus.instance()
                .post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(heads)
                .tag(this)
                .jsonParams(null)
                .execute()
                .apply {
                    if (isSuccessful) {
                        val result: ResultData<DeviceDynamicRegisterProductResp>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<DeviceDynamicRegisterProductResp>>() {}.type
                                    )
                            }
                        // On code 0 the payload is the DeviceDynamicRegisterProductResp parsed
                        // from the reply.
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.message?.logE()
            return Triple(false, ex.descriptionError(), null)
        }
    }

    /**
     * Reports the battery level as a device property through DevicePostProperties, using the same
     * header path, URL and response check as uploadWirelessMasterLockInfo.
     */
    suspend fun uploadBattery(
        productId: String,
        deviceName: String,
        deviceSecret: String,
        batteryPercentage: Int,
        time: Long
    ): Pair<Boolean, String?> {
        try {
            // The body carries two timestamps. value.time is the caller's time, while the outer
            // time is the clock when this body is built. For percentage 80 and caller time T the
            // body is properties.battery = {value: {percentage: 80, time: T}, time: now}.
            val json = JSONObject().apply {
                put("properties", JSONObject().apply {
                    put("battery", JSONObject().apply {
                        put("value", JSONObject().apply {
                            put("percentage", batteryPercentage)
                            put("time", time)
                        })
                        put("time", System.currentTimeMillis())
                    })
                })
            }
            val heads =
                DeviceActionsHelper.instance()
                    .buildCommonHeads(
                        "DevicePostProperties",
                        productId,
                        deviceName,
                        deviceSecret
                    ) ?: run {
                    L.ee(TAG, "DevicePostProperties 获取head参数获取失败")
                    null
                }
            OkhttpPlus.instance()
                .post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    // Like uploadWirelessMasterLockInfo, the Pair comes straight from
                    // simpleCheckRes_2 with 0 as the success code.
                    return simpleCheckRes_2(0)
                }
        } catch (ex: Exception) {
            ex.message?.logE()
            // Exceptions map to false plus descriptionError text, matching the Pair shape of the
            // success path.
            return false to ex.descriptionError()
        }
    }

    /**
     * Unlike the other methods this one is not a suspend function. It sends the serial as a
     * one-element device_names array to AppGetDeviceStatuses and returns a DeviceStateBean on code
     * 0.
     */
    fun getDeviceState(deviceSn: String): Triple<Boolean, String?, DeviceStateBean?> {
        try {
            val json = JSONObject().apply {
                put("device_names", JSONArray().apply {
                    put(deviceSn)
                })
            }
            val heads =
                ActionsHelper.instance().buildCommonHeads("AppGetDeviceStatuses") ?: run {
                    L.ee(TAG, "AppBindLockDeviceForOldPlatform 获取head参数获取失败")
                    null
                }
            OkhttpPlus.instance()
                .post()
                .url(ActionsHelper.instance().getUrl("AppGetDeviceStatuses"))
                .headers(heads)
                .tag(this)
                .jsonParams(json.toString())
                .execute()
                .apply {
                    if (isSuccessful) {
                        val result: ResultData<DeviceStateBean>? = this
                            .body?.string()?.let {
                                getGsonUnderline2Hump()
                                    .fromJson(
                                        it,
                                        object : TypeToken<ResultData<DeviceStateBean>>() {}.type
                                    )
                            }
                        // Same code-0 rule as the suspend calls. A null parse result yields
                        // Triple(false, null, null).
                        return if (result?.code == 0) {
                            Triple(true, null, result.data)
                        } else {
                            Triple(false, result?.msg, null)
                        }
                    }
                    body?.close()
                    return Triple(false, message, null)
                }
        } catch (ex: Exception) {
            ex.message?.logE()
            return Triple(false, ex.descriptionError(), null)
        }
    }
}
