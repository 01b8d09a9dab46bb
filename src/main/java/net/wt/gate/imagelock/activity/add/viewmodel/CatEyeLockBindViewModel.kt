/*
 * Drives the binding of a lock over the lock client and then records it with the server, as one
 * chain of callbacks. startBind reads whether the lock has a manager password and, if it has,
 * sends the lock input password. Either way it then reads the lock's user info, asks the server
 * whether the device has a keyboard, generates keys and sends them to the lock. It then finishes
 * pairing and posts the bind to the server. Results reach the UI only through the SingleLiveEvent
 * fields. The UI must call addNumPassword when inputPassword fires, or the chain stops.
 */
package net.wt.gate.imagelock.activity.add.viewmodel

import androidx.lifecycle.ViewModel
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.wt.gate.common.data.response.AppBindLockDeviceForOldPlatformResp
import net.wt.gate.common.data.response.AppIsBleLockSupportKeyboardForOldPlatformResp
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.BindCatEyeKeyBean
import net.wt.gate.imagelock.utils.BindUtil
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType
import net.yt.lib.lock.cypress.beans.UserInfoBean
import net.yt.lib.log.L
import org.json.JSONObject

/**
 * Each step starts the next one from its success callback, so steps run strictly in order and at
 * most one lock call is active at a time. Any failure posts false with a message to bindResult and
 * ends the chain.
 */
class CatEyeLockBindViewModel : ViewModel() {
    val TAG = "CatEyeLockBindViewModel"

    /**
     * Each lock call is kept in a field so that cancelBind can cancel whichever step is running.
     * Each field is overwritten when its step starts again.
     */
    private var mAddNumPasswordCall: Call<Int>? = null
    private var mManagerPasswordCall: Call<Boolean>? = null
    private var mUserInfoCall: Call<UserInfoBean>? = null
    private var mSendUuidAndBlekeyCall: Call<Boolean>? = null
    private var mSendSlaveKeyCall: Call<Boolean>? = null
    private var mSendLockInputPasswordCall: Call<Boolean>? = null

    /**
     * Filled only after the lock's serial number passes the prefix check. Both postBindCatEyeKey
     * and bindDevice read it for the serial number, MAC, model, versions and state.
     */
    var userInfoBean: UserInfoBean? = null

    /**
     * Posts the lock's raw answer to the manager-password query, or null when the query fails or
     * returns nothing.
     */
    val managerPassword = SingleLiveEvent<Boolean>()
    /**
     * Fires true when the lock has a keyboard and no manager password. The UI is then expected to
     * collect a password and pass it to addNumPassword.
     */
    val inputPassword = SingleLiveEvent<Boolean>()
    /**
     * The single end result of a bind attempt: true with a success text, or false with a message
     * saying which step failed.
     */
    val bindResult = SingleLiveEvent<Pair<Boolean,String>>()
    /**
     * Fires when the lock's serial number does not start with "yt". The chain stops there without
     * a bindResult.
     */
    val deviceMismatch = SingleLiveEvent<Boolean>()

    /**
     * Entry point. It only starts the first step, and everything after it follows through
     * callbacks.
     */
    fun startBind() {
        getLocalPassword()
    }

    /**
     * Cancels every lock call that has been stored so far. Calls that were never started are null
     * and are skipped by the safe calls.
     */
    fun cancelBind() {
        mAddNumPasswordCall?.cancel()
        mManagerPasswordCall?.cancel()
        mUserInfoCall?.cancel()
        mSendUuidAndBlekeyCall?.cancel()
        mSendSlaveKeyCall?.cancel()
        mSendLockInputPasswordCall?.cancel()
    }

    /**
     * Null until getUserInfo has accepted a lock.
     */
    fun getDeviceSN(): String? {
        return userInfoBean?.sn
    }


    /**
     * A true result means the lock already has a manager password, so it is entered through
     * sendLockInputPassword before the user info is read. A false result skips that step and sets
     * isNoPassword, which later decides whether inputPassword is asked for.
     */
    private fun getLocalPassword() {
        mManagerPasswordCall = LockClient.I().api.managerPassword
        mManagerPasswordCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(res: Boolean?) {
                managerPassword.postValue(res)
                if (res == null) {
                    managerPassword.postValue(null)
                } else {
                    if (res) {
                        isNoPassword = false
                        sendLockInputPassword()
                    } else {
                        isNoPassword = true
                        getUserInfo()
                    }
                }
            }

            override fun fail(err: ErrorCode?) {
                managerPassword.postValue(null)
            }

            override fun process(res: Boolean?) {

            }
        })

    }

    /**
     * The serial number is checked without regard to case, so "YT01…" passes and "ab01…" posts to
     * deviceMismatch. Only an accepted serial number is stored and set on the shared LockClient
     * before the server is queried.
     */
    private fun getUserInfo() {
        mUserInfoCall = LockClient.I().api.userInfo
        mUserInfoCall?.execute(object : IActionCB<UserInfoBean> {
            override fun sucess(res: UserInfoBean?) {
                if (res == null) {
                    bindResult.postValue(Pair(false, "获取用户信息失败"))
                    return
                }
                // Only devices whose serial number starts with "yt" can be bound here
                if (!res.sn.substring(0, 2).equals("yt", ignoreCase = true)) {
                    deviceMismatch.postValue(true)
                    return
                }
                userInfoBean = res
                LockClient.I().setCodecSn(userInfoBean?.sn)
                postBindCatEyeKey()
            }

            override fun fail(err: ErrorCode?) {
                bindResult.postValue(Pair(false, "获取用户信息失败"))
            }

            override fun process(res: UserInfoBean?) {

            }

        })
    }

    /**
     * Runs only on the path where a manager password exists. Both a false result and a null result
     * count as failure; only true moves on to getUserInfo.
     */
    private fun sendLockInputPassword() {
        mSendLockInputPasswordCall = LockClient.I().api.sendLockInputPassword()
        mSendLockInputPasswordCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(res: Boolean?) {
                if (res == null) {
                    bindResult.postValue(Pair(false, "输入本地密码结果失败"))
                    return
                }
                if (res) {
                    getUserInfo()
                } else {
                    bindResult.postValue(Pair(false, "输入本地密码结果失败"))
                }
            }

            override fun fail(err: ErrorCode?) {
                bindResult.postValue(Pair(false, "输入本地密码结果失败:${err?.description}"))
            }

            override fun process(res: Boolean?) {

            }
        })
    }

    /**
     * These fields carry state across the async steps. isNoPassword is set again on every
     * manager-password check.
     */
    private var isKeyboard: Boolean = false
    private var isNoPassword: Boolean = false
    private var bindCatEyeKeyBean: BindCatEyeKeyBean? = null

    /**
     * The server's support_keyboard answer is stored in isKeyboard and copied into the bean. The
     * master key, slave key and device UUID are each drawn separately from randomHexString(16),
     * and a timestamp string from getYYMMDDHHMMSSHexString.
     */
    private fun postBindCatEyeKey() {
        val json = JsonBodyHelper()
            .addParams("device_name", userInfoBean?.sn)
            .addParams("device_type", "yt")
            .build()

        var headers = ActionsHelper.instance()
            .buildCommonHeads("AppIsBleLockSupportKeyboardForOldPlatform")
        // A missing header only logs an error; the request is still sent with null headers.
        if (headers == null) {
            L.ee(TAG, "AppIsBleLockSupportKeyboardForOldPlatform head参数获取失败")
        }
        OkhttpPlus.instance()
            .post()
            .url(ActionsHelper.instance().getUrl("AppIsBleLockSupportKeyboardForOldPlatform"))
            .headers(headers)
            .tag(this)
            .jsonParams(json)
            .enqueue(object : BeanCallback<AppIsBleLockSupportKeyboardForOldPlatformResp>() {
                override fun onSuccess(result: AppIsBleLockSupportKeyboardForOldPlatformResp?) {
                    // A null response body is treated as failure, so no keys are generated and the
                    // chain stops here.
                    if (result != null) {
                        val masterKey = BindUtil.randomHexString(16)
                        isKeyboard = result.support_keyboard
                        val slaveKey = BindUtil.randomHexString(16)
                        val deviceUuid = BindUtil.randomHexString(16)
                        val timeStamp = BindUtil.getYYMMDDHHMMSSHexString()
                        bindCatEyeKeyBean = BindCatEyeKeyBean(
                            masterKey, isKeyboard, slaveKey, deviceUuid, timeStamp
                        )
                        sendUuidAndBlekey()

                    } else {
                        bindResult.postValue(Pair(false, "请求获取设备的按键信息失败: 数据为空"))
                    }
                }

                override fun onFail(code: Int, id: String?, errorMsg: String?) {
                    bindResult.postValue(Pair(false, "请求获取设备的按键信息失败:$errorMsg"))
                }
            })
    }

    /**
     * The master key and UUID are set on the shared LockClient before the send call is created.
     * They are the same values that are sent, together with the timestamp, to the lock.
     */
    private fun sendUuidAndBlekey() {
        LockClient.I().setCodecMasterKey(bindCatEyeKeyBean?.masterKey)
        LockClient.I().setCodecUuid(bindCatEyeKeyBean?.deviceUuid)
        mSendUuidAndBlekeyCall = LockClient.I().api.sendUuidAndBlekey(
            bindCatEyeKeyBean?.masterKey,
            bindCatEyeKeyBean?.timeStamp,
            bindCatEyeKeyBean?.deviceUuid
        )
        mSendUuidAndBlekeyCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(res: Boolean?) {
                if (res == null) {
                    bindResult.postValue(Pair(false, "发送uuid与秘钥给设备失败"))
                    return
                }
                if (res) {
                    sendSlaveKey()
                } else {
                    bindResult.postValue(Pair(false, "发送uuid与秘钥给设备失败"))
                }
            }

            override fun fail(err: ErrorCode?) {
                bindResult.postValue(Pair(false, "发送uuid与秘钥给设备失败:${err?.description}"))
            }

            override fun process(res: Boolean?) {

            }
        })
    }

    /**
     * After the slave key is accepted, the chain branches. Only when isKeyboard and isNoPassword
     * are both true does it pause for a password through inputPassword; in the other three
     * combinations it goes straight to sendBindFinish.
     */
    private fun sendSlaveKey() {
        mSendSlaveKeyCall = LockClient.I().api.sendSlavekey(bindCatEyeKeyBean?.slaveKey)
        mSendSlaveKeyCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(res: Boolean?) {
                if (res == null) {
                    bindResult.postValue(Pair(false, "发送次级秘钥失败"))
                    return
                }
                if (res) {
                    if (isKeyboard && isNoPassword) {
                        inputPassword.postValue(true)
                    } else {
                        sendBindFinish()
                    }
                } else {
                    bindResult.postValue(Pair(false, "发送次级秘钥失败"))
                }
            }

            override fun fail(err: ErrorCode?) {
                bindResult.postValue(Pair(false, "发送次级秘钥失败:${err?.description}"))
            }

            override fun process(res: Boolean?) {

            }

        })
    }

    /**
     * Any success callback moves on to bindDevice, whatever the Boolean value is. This call is not
     * stored in a field.
     */
    private fun sendBindFinish() {
        LockClient.I().api
            .pairFinish()
            .execute(object : IActionCB<Boolean> {
                override fun sucess(res: Boolean?) {
                    bindDevice()
                }

                override fun fail(err: ErrorCode?) {
                    bindResult.postValue(Pair(false, "发送绑定完成失败${err?.description}"))
                }

                override fun process(res: Boolean?) {
                }

            })
    }

    /**
     * Gathers the generated keys and the lock's user info into bind_info, which is sent as a JSON
     * string inside the request body together with the current family's homeId.
     */
    fun bindDevice() {
        val json = JSONObject().apply {
            put("bleDeviceUuid", bindCatEyeKeyBean?.deviceUuid)
            put("deviceMac", userInfoBean?.mac)
            put("deviceModel", userInfoBean?.model)
            put("deviceSn", userInfoBean?.sn)
            put("hardwareVersion", userInfoBean?.hardwareVersion)
            // Copied from the bean rather than from isKeyboard, though both hold the same value
            // after postBindCatEyeKey.
            put("isKeyboard", bindCatEyeKeyBean?.isKeyboard)
            put("masterBlekey", bindCatEyeKeyBean?.masterKey)
            put("name", "智能图片锁")
            put("passwordId", "000000")
            // Example: a state of 0 gives reset 1, and a state of 2 gives 0. A null userInfoBean
            // also gives 0, because null does not equal 0.
            put("reset", if (userInfoBean?.state == 0) 1 else 0)
            put("slaveBlekey", bindCatEyeKeyBean?.slaveKey)
            put("softwareVersion", userInfoBean?.softwareVersion)
        }

        val json2 = JsonBodyHelper()
            .addParams("device_name", userInfoBean?.sn)
            .addParams("device_type", "yt")
            .addParams("bind_info", json.toString())
            .addParams("home_id", FamilySP.get().family.homeId)
            .build()


        var headers = ActionsHelper.instance()
            .buildCommonHeads("AppBindLockDeviceForOldPlatform")
        if (headers == null) {
            L.ee(TAG,"AppBindLockDeviceForOldPlatform 获取head参数获取失败")
        }

        val url = ActionsHelper.instance().getUrl("AppBindLockDeviceForOldPlatform")

        OkhttpPlus.instance()
            .post()
            .url(url)
            .headers(headers)
            .tag(this)
            .jsonParams(json2)
            .enqueue(object : BeanCallback<AppBindLockDeviceForOldPlatformResp>() {
                // Any successful callback counts as a bind, so the response body is not inspected.
                override fun onSuccess(result: AppBindLockDeviceForOldPlatformResp?) {
                    bindResult.postValue(Pair(true, "绑定成功"))
                }

                override fun onFail(code: Int, id: String?, errorMsg: String?) {
                    // The code and the message are joined with no separator between them.
                    bindResult.postValue(Pair(false, "绑定失败: $code$errorMsg"))
                }
            })
    }

    /**
     * Sets the given password as the manager password on the lock and then finishes pairing. The
     * Int result is not used, and only a failure callback stops the chain.
     */
    fun addNumPassword(password: String) {
        mAddNumPasswordCall = LockClient.I().api.setPassword(RoleType.MANAGER, password)
        mAddNumPasswordCall?.execute(object : IActionCB<Int> {
            override fun sucess(res: Int?) {
                sendBindFinish()
            }

            override fun fail(err: ErrorCode?) {
                bindResult.postValue(Pair(false, "添加密码失败"))
            }

            override fun process(res: Int?) {

            }

        })
    }
}
