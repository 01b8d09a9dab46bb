/*
 * Turns callback-based lock commands on the shared LockClient.I() singleton, and cloud HTTP
 * requests, into suspend functions. Each one runs inside suspendCoroutine and ends with exactly
 * one resume or resumeWithException. Most cloud calls build a JSON body, get headers and a URL
 * from ActionsHelper or DeviceActionsHelper for one action name, then enqueue a POST through
 * OkhttpPlus. The two old-platform nickname methods instead make a blocking execute() call on a
 * request interface from Http. Some methods change codec state on the singleton, so their effect
 * lasts after they return. Values flow between calls: getProductSecret's result fits the
 * productSecret parameter of deviceSyncRegister, and its device secret fits the deviceSecret
 * parameter of uploadWifiSSID.
 */
package net.wt.gate.main.repository

import android.text.TextUtils
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.selsavex.lib.okhttpplus.callback.StringCallback
import net.selsavex.lib.okhttpplus.model.EmptyBean
import net.wt.gate.common.data.response.AppGetDeviceDetailResp
import net.wt.gate.common.data.response.AppGetProductSecretResp
import net.wt.gate.common.data.response.AppIsBleLockSupportKeyboardForOldPlatformResp
import net.wt.gate.common.data.response.AppBindLockDeviceForOldPlatformResp
import net.wt.gate.common.data.response.DeviceDynamicRegisterProductResp
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.DeviceActionsHelper
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper
import net.wt.gate.main.http.HttpList
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType
import net.yt.lib.lock.cypress.beans.UserInfoBean
import net.yt.lib.log.L
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Holds no state except TAG. Every piece of session state lives in the LockClient, OkhttpPlus,
 * ActionsHelper, DeviceActionsHelper and FamilySP singletons, so instances can be made freely.
 */
class BleLockBindRepository {

    /**
     * Used as the log tag. It is also the request tag for the two old-platform POSTs, while the
     * other POSTs are tagged with the repository instance.
     */
    private val TAG = "BleLockBindRepository"

    // ==========================================================================
    // 门锁
    // ==========================================================================

    suspend fun getManagerPassword(): Boolean {
        // suspendCoroutine runs this block at once on the caller's thread and then waits for the
        // first terminal callback. A continuation resumed a second time throws
        // IllegalStateException, so only sucess or fail may resume it.
        return suspendCoroutine { cont ->
            LockClient.I().api.managerPassword.execute(object : IActionCB<Boolean> {
                // The lock's Boolean is passed through unchanged, so false is a normal result for
                // the caller to handle, not an exception.
                override fun sucess(res: Boolean) {
                    cont.resume(res)
                }

                override fun fail(err: ErrorCode) {
                    cont.resumeWithException(Exception("获取管理员密码错误:${err.description}"))
                }

                // Progress reports are ignored, so intermediate events never end the suspension.
                override fun process(res: Boolean?) {}

            })
        }
    }

    /**
     * Takes no password argument. The Boolean the lock reports is returned as-is, and an error
     * callback becomes an exception that carries the lock's description.
     */
    suspend fun sendLockInputPassword(): Boolean {
        return suspendCoroutine { cont ->
            LockClient.I().api.sendLockInputPassword().execute(object : IActionCB<Boolean> {
                override fun sucess(res: Boolean) {
                    cont.resume(res)
                }

                override fun fail(err: ErrorCode) {
                    cont.resumeWithException(Exception("验证管理员密码错误:${err.description}"))
                }

                override fun process(res: Boolean) {}

            })
        }
    }

    /**
     * Returns the UserInfoBean exactly as the lock delivers it. Only the fail callback turns into
     * an exception.
     */
    suspend fun getUserInfo(): UserInfoBean {
        return suspendCoroutine { cont ->
            LockClient.I().api.userInfo.execute(object : IActionCB<UserInfoBean> {
                override fun sucess(res: UserInfoBean) {
                    cont.resume(res)
                }

                override fun fail(err: ErrorCode) {
                    cont.resumeWithException(Exception("获取用户信息错误:${err.description}"))
                }

                override fun process(res: UserInfoBean) {}

            })
        }
    }

    /**
     * Not suspending. It sets the serial on the process-wide LockClient, and that value stays in
     * place after the call.
     */
    fun setCodecSn(sn: String) {
        LockClient.I().setCodecSn(sn)
    }

    /**
     * Sends {"device_names":[sn]}. For sn "A1", the body is {"device_names":["A1"]}. If the body
     * or the headers can't be built, the code only logs and still sends the request.
     */
    suspend fun getDeviceDetail(sn: String): AppGetDeviceDetailResp {
        return suspendCoroutine { cont ->
            var body: String? = null
            try {
                val jsonObject = JSONObject()
                val jsonArray = JSONArray()
                jsonArray.put(sn)
                jsonObject.put("device_names", jsonArray)
                body = jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if (body == null) {
                L.ee(TAG, "AppGetDeviceDetail body参数获取失败")
            }
            // The same action string picks both the common headers and the URL, so the two must
            // match.
            val head = ActionsHelper.instance().buildCommonHeads("AppGetDeviceDetail")
            if (head == null) {
                L.ee(TAG, "AppGetDeviceDetail head参数获取失败")
            }
            OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppGetDeviceDetail"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(object : BeanCallback<AppGetDeviceDetailResp>() {
                    override fun onSuccess(data: AppGetDeviceDetailResp?) {
                        // A response with a null or empty devices list counts as failure. A
                        // returned value therefore always holds at least one device.
                        if (data == null || data.devices == null || data.devices.size == 0) {
                            cont.resumeWithException(Exception("请求获取设备信息失败：数据为空"))
                            return
                        }
                        cont.resume(data)
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("请求获取设备信息失败：$errorMsg"))
                    }
                })
        }
    }

    /**
     * Sends device_name and device_type as a flat JSON body. A null body or null headers are only
     * logged, and the request still goes out.
     */
    suspend fun getOldLockDeviceDetail(sn: String, deviceType: String): AppIsBleLockSupportKeyboardForOldPlatformResp {
        return suspendCoroutine { cont ->
            val body = JsonBodyHelper().addParams("device_name", sn).addParams("device_type", deviceType).build()
            if (body == null) {
                L.ee(TAG, "AppIsBleLockSupportKeyboardForOldPlatform body参数获取失败")
            }
            val head = ActionsHelper.instance().buildCommonHeads("AppIsBleLockSupportKeyboardForOldPlatform")
            if (head == null) {
                L.ee(TAG, "AppIsBleLockSupportKeyboardForOldPlatform head参数获取失败")
            }
            OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppIsBleLockSupportKeyboardForOldPlatform"))
                .headers(head)
                .tag(TAG)
                .jsonParams(body)
                .enqueue(object : BeanCallback<AppIsBleLockSupportKeyboardForOldPlatformResp>() {
                    override fun onSuccess(data: AppIsBleLockSupportKeyboardForOldPlatformResp?) {
                        // Only a null bean is rejected. Its fields are passed on without checks.
                        if (data == null) {
                            cont.resumeWithException(Exception("请求获取设备的按键信息失败: 数据为空"))
                            return
                        }
                        cont.resume(data)
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("请求获取设备的按键信息失败:$errorMsg"))
                    }

                })
        }
    }

    /**
     * Sets the codec master key and uuid on the singleton before any command. They stay set even
     * if the lock later rejects them. Result: (true, message) only after both steps succeed.
     * (false, message) when the lock answers false at either step. An exception when either step
     * hits its fail callback.
     */
    suspend fun sendUuidAndKey(masterBleKey: String, timeStamp: String, bleDeviceUuid: String, slaveBleKey: String): Pair<Boolean, String> {
        return suspendCoroutine { cont ->
            LockClient.I().setCodecMasterKey(masterBleKey)
            LockClient.I().setCodecUuid(bleDeviceUuid)

            LockClient.I().api.sendUuidAndBlekey(masterBleKey, timeStamp, bleDeviceUuid).execute(object : IActionCB<Boolean> {
                override fun sucess(res: Boolean?) {
                    // When the lock answers false to the uuid and master key, the method resumes
                    // with false and never sends the slave key.
                    if (!res!!) {
                        cont.resume(false to "发送uuid和主秘钥给设备失败")
                        return
                    }
                    // The slave key is sent only from inside the first step's success callback,
                    // which keeps master-before-slave order on the lock.
                    LockClient.I().api.sendSlavekey(slaveBleKey).execute(object : IActionCB<Boolean> {
                        override fun sucess(res: Boolean) {
                            if (!res) {
                                cont.resume(false to "发送次级秘钥给设备失败")
                                return
                            }
                            // This is the only path that gives true, reached after both lock
                            // replies were true.
                            cont.resume(true to "发送主次秘钥设备成功")
                        }

                        override fun fail(err: ErrorCode) {
                            cont.resumeWithException(Exception("发送次级秘钥给设备失败:${err.description}"))
                        }

                        override fun process(res: Boolean) {}

                    })
                }

                override fun fail(err: ErrorCode) {
                    cont.resumeWithException(Exception("发送uuid和主秘钥给设备失败${err.description}"))
                }

                override fun process(res: Boolean?) {}
            })
        }
    }

    /**
     * Sets the password for RoleType.MANAGER. The Int the lock returns is discarded, and any
     * success callback yields true.
     */
    suspend fun addPassword(password: String): Boolean {
        return suspendCoroutine { cont ->
            LockClient.I().api.setPassword(RoleType.MANAGER, password).execute(object : IActionCB<Int> {
                override fun sucess(res: Int) {
                    cont.resume(true)
                }

                override fun fail(err: ErrorCode) {
                    cont.resumeWithException(Exception("添加管理员密码失败:${err.description}"))
                }

                override fun process(res: Int) {}

            })
        }
    }

    /**
     * Returns true on any success callback, even when the lock's reported Boolean is false.
     */
    suspend fun sendBindFinish(): Boolean {
        return suspendCoroutine { cont ->
            LockClient.I().api.pairFinish().execute(object : IActionCB<Boolean> {
                override fun sucess(res: Boolean) {
                    cont.resume(true)
                }

                override fun fail(err: ErrorCode) {
                    cont.resumeWithException(
                        Exception("和设备确认绑定流程走完失败:" + err.description)
                    )
                }

                override fun process(res: Boolean) {}

            })
        }
    }

    /**
     * Reports the bound lock to the cloud. device_info and bind_info are serialized to strings
     * before being put into the outer object, so the body carries them as JSON text, not as nested
     * objects, for example "bind_info":"{\"home_id\":...}". home_id comes from the family
     * currently stored in FamilySP.
     */
    suspend fun updateBindDeviceInfo(
        sn: String,
        deviceNick: String,
        mac: String,
        model: String,
        bleDeviceUuid: String,
        masterBleKey: String,
        slaveBleKey: String,
        hardwareVersion: String,
        softwareVersion: String,
        reset: Int
    ): Boolean {
        return suspendCoroutine { cont ->
            var body: String? = null
            try {
                val jsonObject = JSONObject()
                jsonObject.put("device_name", sn)
                jsonObject.put("device_nick", deviceNick)
                val deviceInfoObject = JSONObject()
                deviceInfoObject.put("mac", mac)
                deviceInfoObject.put("lock_series", model)
                deviceInfoObject.put("ble_device_uuid", bleDeviceUuid)
                deviceInfoObject.put("master_blekey", masterBleKey)
                deviceInfoObject.put("slave_blekey", slaveBleKey)
                deviceInfoObject.put("hardware_version", hardwareVersion)
                deviceInfoObject.put("software_version", softwareVersion)
                deviceInfoObject.put("reset", reset)
                jsonObject.put("device_info", deviceInfoObject.toString())

                val bindInfoObject = JSONObject()
                bindInfoObject.put("home_id", FamilySP.get().getFamily().homeId)
                jsonObject.put("bind_info", bindInfoObject.toString())
                body = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                cont.resumeWithException(Exception("AppBindBleLockDevice 上报设备信息到云失败：上传数据异常$e"))
                return@suspendCoroutine
            }
            if (body == null) {
                L.ee(TAG, "AppBindBleLockDevice body参数获取失败")
            }
            val head = ActionsHelper.instance().buildCommonHeads("AppBindBleLockDevice")
            if (head == null) {
                L.ee(TAG, "AppBindBleLockDevice 获取head参数获取失败")
            }

            OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppBindBleLockDevice"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(object : StringCallback() {
                    // Any string response counts as success. The content is not parsed.
                    override fun onSuccess(data: String) {
                        cont.resume(true)
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("AppBindBleLockDevice 上报设备信息到云失败：$errorMsg"))
                    }
                })
        }
    }

    /**
     * Builds the same kind of report for the old platform with camelCase keys. Unlike
     * updateBindDeviceInfo, it puts home_id as a top-level parameter and nests all device fields
     * as a string under bind_info. passwordId is always the fixed literal below.
     */
    suspend fun oldLockUpdateBindDeviceInfo(
        deviceType: String,
        sn: String,
        deviceNick: String,
        mac: String,
        model: String,
        bleDeviceUuid: String,
        masterBleKey: String,
        slaveBleKey: String,
        hardwareVersion: String,
        softwareVersion: String,
        isKeyboard: Boolean,
        reset: Int
    ): Boolean {
        return suspendCoroutine { cont ->
            val deviceInfoObject = JSONObject()
            deviceInfoObject.put("bleDeviceUuid", bleDeviceUuid)
            deviceInfoObject.put("deviceMac", mac)
            deviceInfoObject.put("deviceModel", model)
            deviceInfoObject.put("deviceSn", sn)
            deviceInfoObject.put("hardwareVersion", hardwareVersion)
            deviceInfoObject.put("isKeyboard", isKeyboard)
            deviceInfoObject.put("masterBlekey", masterBleKey)
            deviceInfoObject.put("name", deviceNick)
            deviceInfoObject.put("passwordId", "000000")
            deviceInfoObject.put("reset", reset)
            deviceInfoObject.put("slaveBlekey", slaveBleKey)
            deviceInfoObject.put("softwareVersion", softwareVersion)
            val body = JsonBodyHelper().addParams("device_name", sn)
                .addParams("device_type", deviceType)
                .addParams("bind_info", deviceInfoObject.toString())
                .addParams("home_id", FamilySP.get().getFamily().homeId)
                .build()
            if (body == null) {
                L.ee(TAG, "AppBindLockDeviceForOldPlatform body参数获取失败")
            }
            val head = ActionsHelper.instance().buildCommonHeads("AppBindLockDeviceForOldPlatform")
            if (head == null) {
                L.ee(TAG, "AppBindLockDeviceForOldPlatform 获取head参数获取失败")
            }

            OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppBindLockDeviceForOldPlatform"))
                .headers(head)
                .tag(TAG)
                .jsonParams(body)
                .enqueue(object : BeanCallback<AppBindLockDeviceForOldPlatformResp>() {
                    // Resumes true even when the parsed bean is null. Only onFail produces an
                    // error.
                    override fun onSuccess(data: AppBindLockDeviceForOldPlatformResp?) {
                        cont.resume(true)
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("AppBindLockDeviceForOldPlatform 上报设备信息到云失败：$errorMsg"))
                    }
                })
        }
    }

    /**
     * On success it returns the requested nickname, not a value read from the response.
     */
    suspend fun modifyDeviceNick(deviceName: String, deviceNick: String): String {
        return suspendCoroutine { cont ->
            val urlWrapper = JsonBodyHelper()
            urlWrapper.addParams("device_name", deviceName)
            urlWrapper.addParams("device_nick", deviceNick)
            val body = urlWrapper.build()
            if (body == null) {
                L.ee(TAG, "AppUpdateDeviceNick body参数获取失败")
            }
            val head = ActionsHelper.instance().buildCommonHeads("AppUpdateDeviceNick")
            if (head == null) {
                L.ee(TAG, "AppUpdateDeviceNick head参数获取失败")
            }
            OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppUpdateDeviceNick"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(object : BeanCallback<EmptyBean>() {
                    override fun onSuccess(data: EmptyBean?) {
                        cont.resume(deviceNick)
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("修改设备昵称失败：$errorMsg"))
                    }
                })
        }
    }

    /**
     * execute() blocks the thread the coroutine is running on until the response arrives, because
     * the suspendCoroutine block runs in place. A thrown exception is caught below and turned into
     * a resumeWithException.
     */
    suspend fun oldLockModifyDeviceNick(deviceSn: String, deviceNick: String): String {
        return suspendCoroutine { cont ->
            val request: HttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
            val jsonObject = JSONObject()
            jsonObject.put("deviceSn", deviceSn)
            jsonObject.put("name", deviceNick)
            try {
                val result = request.updateDeviceName(HttpRequestBody.createJson(jsonObject)).execute().body()
                if (result == null) {
                    cont.resumeWithException(Exception("修改设备昵称失败:body为空"))
                    return@suspendCoroutine
                }
                // Codes 0 and 200 both count as success. For example, code 500 fails with the
                // server's msg, and code 200 returns deviceNick.
                if (result.code != 0 && result.code != 200) {
                    cont.resumeWithException(Exception("修改设备昵称失败：${result.msg}"))
                    return@suspendCoroutine
                }
                cont.resume(deviceNick)
            } catch (e: Exception) {
                cont.resumeWithException(Exception("修改设备昵称失败：$e"))
            }
        }
    }


    /**
     * Same flow as oldLockModifyDeviceNick, but it calls updateImgDeviceName and sends the
     * nickname under "deviceName" instead of "name".
     */
    suspend fun oldImgLockModifyDeviceNick(deviceSn: String, deviceNick: String): String {
        return suspendCoroutine { cont ->
            val request: HttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
            val jsonObject = JSONObject()
            // deviceSn
            jsonObject.put("deviceSn", deviceSn)
            jsonObject.put("deviceName", deviceNick)
            try {
                val result = request.updateImgDeviceName(HttpRequestBody.createJson(jsonObject)).execute().body()
                if (result == null) {
                    cont.resumeWithException(Exception("修改设备昵称失败:body为空"))
                    return@suspendCoroutine
                }
                if (result.code != 0 && result.code != 200) {
                    cont.resumeWithException(Exception("修改设备昵称失败：${result.msg}"))
                    return@suspendCoroutine
                }
                cont.resume(deviceNick)
            } catch (e: Exception) {
                cont.resumeWithException(Exception("修改设备昵称失败：$e"))
            }
        }
    }

    /**
     * Sends Wi-Fi credentials to the lock. The String the lock returns is ignored, and any success
     * yields true.
     */
    suspend fun setWifi(ssid: String, pwd: String): Boolean {
        return suspendCoroutine { cont ->
            val connectType: Int = if (TextUtils.isEmpty(pwd)) {
                0
            } else {
                4
            }
            LockClient.I().api.setWifi(ssid, pwd, connectType, "1111111111111111").execute(object : IActionCB<String> {
                override fun sucess(res: String?) {
                    cont.resume(true)
                }


                // err is nullable in this callback, so the message uses safe calls. A null err
                // produces the text "null null".
                override fun fail(err: ErrorCode?) {
                    cont.resumeWithException(Exception("设置设备WIFI失败 ${err?.code} ${err?.description}"))
                }

                override fun process(res: String?) {}

            })
        }
    }

    /**
     * Sends {"product_ids":[productId]} and returns the secret of the first product only.
     */
    suspend fun getProductSecret(productId: String): String {
        return suspendCoroutine { cont ->
            var body: String? = null
            try {
                val jsonObject = JSONObject()
                val jsonArray = JSONArray()
                jsonArray.put(productId)
                jsonObject.put("product_ids", jsonArray)
                body = jsonObject.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (body == null) {
                L.ee(TAG, "AppGetProductSecret body参数获取失败")
            }
            val head = ActionsHelper.instance().buildCommonHeads("AppGetProductSecret")
            if (head == null) {
                L.ee(TAG, "AppGetProductSecret 获取head参数获取失败")
            }
            OkhttpPlus.instance().post().url(ActionsHelper.instance().getUrl("AppGetProductSecret"))
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(object : BeanCallback<AppGetProductSecretResp>() {
                    override fun onSuccess(data: AppGetProductSecretResp?) {
                        // Fails when the bean, the product list or the first product's secret is
                        // null or empty. After this check, the fallback to "" on the next line is
                        // not taken.
                        if (data == null || data.products.isNullOrEmpty() || data.products?.first()?.product_secret.isNullOrEmpty()) {
                            cont.resumeWithException(Exception("获取产品密钥失败"))
                            return
                        }
                        cont.resume(data.products?.first()?.product_secret ?: "")
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("获取设备产品密钥失败：$errorMsg"))
                    }
                })
        }
    }

    /**
     * Registers the device using headers built from productId, deviceName and productSecret, with
     * a null body. getUrl() takes no action name here, so the action appears only in the headers.
     * It returns the non-empty device_secret.
     */
    suspend fun deviceSyncRegister(productId: String, deviceName: String, productSecret: String): String {
        return suspendCoroutine { cont ->
            val head: Map<String, String>? = DeviceActionsHelper.instance().buildCommonHeads("DeviceDynamicRegisterProduct", productId, deviceName, productSecret)
            if (head == null) L.ee(TAG, "DeviceDynamicRegisterProduct 获取head参数获取失败")
            OkhttpPlus.instance().post()
                .url(DeviceActionsHelper.instance().getUrl())
                .headers(head)
                .tag(this)
                .jsonParams(null)
                .enqueue(object : BeanCallback<DeviceDynamicRegisterProductResp>() {
                    override fun onSuccess(data: DeviceDynamicRegisterProductResp?) {
                        // A missing or empty device_secret counts as failure, even when the HTTP
                        // call itself succeeded.
                        if (data == null || data.device_secret.isNullOrEmpty()) {
                            cont.resumeWithException(Exception("动态注册失败"))
                            return
                        }
                        cont.resume(data.device_secret ?: "")
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("设备动态注册失败：$errorMsg"))
                    }

                })
        }
    }

    /**
     * Reports the Wi-Fi SSID as a device property, signed with the device's own secret instead of
     * app headers. For ssid "home", the body is
     * {"properties":{"wifi_ssid":{"value":"home","time":<current epoch millis>}}}.
     */
    suspend fun uploadWifiSSID(productId: String, deviceName: String, deviceSecret: String, ssid: String): Boolean {
        return suspendCoroutine { cont ->
            var body: String? = null
            try {
                val root = JSONObject()
                val properties = JSONObject()
                val thingProperty = JSONObject()
                thingProperty.put("value", ssid)
                // The timestamp is taken when the body is built, not when the server receives it.
                thingProperty.put("time", System.currentTimeMillis())
                properties.put("wifi_ssid", thingProperty)
                root.put("properties", properties)
                body = root.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                cont.resumeWithException(Exception("设备上报关联锁体信息属性失败：上传数据异常"))
            }
            if (body == null) {
                L.ee(TAG, "DevicePostProperties body参数获取失败")
            }
            val head = DeviceActionsHelper.instance().buildCommonHeads("DevicePostProperties", productId, deviceName, deviceSecret)
            if (head == null) {
                L.ee(TAG, "DevicePostProperties 获取head参数获取失败")
            }
            OkhttpPlus.instance().post().url(DeviceActionsHelper.instance().getUrl())
                .headers(head)
                .tag(this)
                .jsonParams(body)
                .enqueue(object : BeanCallback<EmptyBean>() {
                    // Any success callback yields true. The EmptyBean payload is not inspected.
                    override fun onSuccess(data: EmptyBean?) {
                        cont.resume(true)
                    }

                    override fun onFail(errorCode: Int, tag: String?, errorMsg: String?) {
                        cont.resumeWithException(Exception("设备上报关联锁体信息属性失败：$errorMsg"))
                    }

                })
        }
    }
}
