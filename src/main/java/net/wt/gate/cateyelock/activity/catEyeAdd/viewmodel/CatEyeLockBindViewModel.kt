/*
 * Runs the cat-eye lock pairing as one chain of asynchronous steps, each started from the success
 * callback of the one before. The chain goes from the lock's local-password check, optional
 * password entry and user-info read, through a server keyboard query that also triggers key
 * generation, then sends the UUID and keys to the lock and finishes pairing before registering the
 * device with the server. Every failing step posts a (false, message) pair on bindResult and stops
 * the chain. The generated keys, the user info and the keyboard/no-password flags are kept in
 * fields so that later steps and the final bind request can read them.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel

import androidx.lifecycle.ViewModel

import kotlin.Pair

import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.selsavex.lib.okhttpplus.callback.BeanCallback
import net.wt.gate.cateyelock.bean.BindCatEyeKeyBean
import net.wt.gate.cateyelock.utils.BindUtil
import net.wt.gate.common.data.response.AppBindLockDeviceForOldPlatformResp
import net.wt.gate.common.data.response.AppIsBleLockSupportKeyboardForOldPlatformResp
import net.wt.gate.common.data.sp.FamilySP
import net.wt.gate.common.libs.okhttpplus.ActionsHelper
import net.wt.gate.common.libs.okhttpplus.JsonBodyHelper
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType
import net.yt.lib.lock.cypress.beans.UserInfoBean
import net.yt.lib.log.L

import org.json.JSONObject

class CatEyeLockBindViewModel : ViewModel() {


    val TAG = "CatEyeLockBindViewModel"
    /**
     * Set only after the serial passes the "ca" prefix check; it stays null when reading the user
     * info fails or the device does not match.
     */
    var userInfoBean: UserInfoBean? = null
    /**
     * Built once the server keyboard query succeeds. Every later lock command and the final bind
     * read the UUID, keys, timestamp and keyboard flag from this object.
     */
    private var bindCatEyeKeyBean: BindCatEyeKeyBean? = null
    /**
     * Lock calls are kept so cancelBind can cancel them. Each is overwritten when its step runs
     * again.
     */
    private var mManagerPasswordCall: Call<Boolean>? = null
    private var mSendUuidAndBlekeyCall: Call<Boolean>? = null
    private var mUserInfoCall: Call<UserInfoBean>? = null
    private var mSendSlaveKeyCall: Call<Boolean>? = null

    private var mSendLockInputPasswordCall: Call<Boolean>? = null
    private var mAddNumPasswordCall: Call<Int>? = null

    //是否支持键盘
    private var isKeyboard: Boolean = false

    //是否无密码
    private var isNoPassword: Boolean = false

    //是否本地有密码
    val managerPassword: SingleLiveEvent<Boolean> = SingleLiveEvent()

    //是否需要输入密码
    val inputPassword: SingleLiveEvent<Boolean> = SingleLiveEvent()

    //绑定结果事件
    val bindResult = SingleLiveEvent<Pair<Boolean, String>>()
    /**
     * Posted instead of bindResult when the serial prefix is not "ca", so no failure message is
     * produced in that case.
     */
    val deviceMismatch = SingleLiveEvent<Boolean>() // 设备不匹配事件

    /**
     *  开始绑定
     */
    fun startBind() {
        // The chain always begins with the local-password query. All later steps are reached only
        // through callbacks.
        getLocalPassword()
    }

    /**
     * Cancels only the lock calls stored in fields. A null field means that step never started,
     * and the safe call skips it.
     */
    fun cancelBind() {
        mAddNumPasswordCall?.cancel()
        mManagerPasswordCall?.cancel()
        mSendLockInputPasswordCall?.cancel()
        mUserInfoCall?.cancel()
        mSendUuidAndBlekeyCall?.cancel()
        mSendSlaveKeyCall?.cancel()
    }

    /**
     * Returns null until getUserInfo has accepted a matching device.
     */
    fun getDeviceSN(): String? {
        return userInfoBean?.sn
    }

    /**
     * 获取本地密码
     */
    private fun getLocalPassword() {
        mManagerPasswordCall = LockClient.I().api.managerPassword
        mManagerPasswordCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(p0: Boolean?) {
                // The raw result is posted before branching. A true or false value therefore
                // reaches observers even when the chain continues.
                managerPassword.postValue(p0)
                when (p0) {
                    null -> {
                        // A null result is posted a second time, so observers receive null twice
                        // for this case.
                        managerPassword.postValue(null)
                    }

                    true -> {
                        sendLockInputPassword()
                    }

                    false -> {
                        // Recorded so that sendSlaveKey can ask for a manager password when the
                        // lock also supports a keyboard.
                        isNoPassword = true
                        getUserInfo()
                    }

                }
            }

            // A failed query is reported only as a null managerPassword event, with no bindResult
            // message.
            override fun fail(p0: ErrorCode?) {
                managerPassword.postValue(null)
            }

            override fun process(p0: Boolean?) {

            }

        })
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {


        // Reached both from the no-password branch and after password entry succeeds.
        mUserInfoCall = LockClient.I().api.userInfo
        mUserInfoCall?.execute(object : IActionCB<UserInfoBean> {
            override fun sucess(p0: UserInfoBean?) {
                if (p0 == null) {
                    bindResult.postValue(Pair(false, "获取用户信息失败"))
                    return
                }

                //判断设备是否为cate_eye
                L.e("res.sn.substring(0,2) = ${p0.sn.substring(0, 2)}")
                // Only serials whose first two characters are the cat-eye key CA (in either case)
                // go on to binding; "ca" is sent as device_type to the server in both requests.
                if (!p0.sn.substring(0, 2).equals("ca", ignoreCase = true)) {
                    deviceMismatch.postValue(true)
                    return
                }
                // Stored before setCodecSn, because postBindCatEyeKey and bindDevice read the
                // serial from this field.
                userInfoBean = p0

                LockClient.I().setCodecSn(userInfoBean?.sn)
                postBindCatEyeKey()
            }

            override fun fail(p0: ErrorCode?) {
                bindResult.postValue(Pair(false, "获取用户信息失败:${p0?.description}"))
            }

            override fun process(p0: UserInfoBean?) {

            }

        })
    }


    /**
     * 输入本地密码
     */
    private fun sendLockInputPassword() {
        // Runs only when the lock reports that a local password exists. Only a true result moves
        // on to getUserInfo.
        mSendLockInputPasswordCall = LockClient.I().api.sendLockInputPassword()
        mSendLockInputPasswordCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(p0: Boolean?) {
                // Null and false give the same failure message. Only the fail callback adds an
                // error description.
                when (p0) {
                    null -> {
                        bindResult.postValue(Pair(false, "输入本地密码结果失败"))
                    }

                    true -> {
                        getUserInfo()
                    }

                    false -> {
                        bindResult.postValue(Pair(false, "输入本地密码结果失败"))
                    }
                }
            }

            override fun fail(p0: ErrorCode?) {
                bindResult.postValue(Pair(false, "输入本地密码结果失败:${p0?.description}"))
            }

            override fun process(p0: Boolean?) {

            }

        })
    }

    /**
     * 2
     * 向服务器查询设备是否支持键盘，并生成绑定用的秘钥
     */
    private fun postBindCatEyeKey() {
        // Sends the serial as device_name with the fixed type "ca", the same pair used by the
        // final bind request.
        val jsonBody = JsonBodyHelper()
            .addParams("device_name", userInfoBean?.sn)
            .addParams("device_type", "ca")
            .build()


        var heards = ActionsHelper.instance().buildCommonHeads("AppIsBleLockSupportKeyboardForOldPlatform")

        // A null header set is only logged. The request below is still sent with it.
        if(heards == null) {
            L.ee(TAG, "AppIsBleLockSupportKeyboardForOldPlatform head参数获取失败")
        }

        OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppIsBleLockSupportKeyboardForOldPlatform"))
            .headers(heards)
            .tag(this)
            .jsonParams(jsonBody)
            .enqueue(object :
                BeanCallback<AppIsBleLockSupportKeyboardForOldPlatformResp>() {
                // A null response stops the chain. Any non-null response leads to key generation,
                // whatever its other fields hold.
                override fun onSuccess(resp: AppIsBleLockSupportKeyboardForOldPlatformResp?) {
                    if (resp == null) {
                        bindResult.postValue(
                            Pair(
                                false,
                                "请求获取设备的按键信息失败: 数据为空"
                            )
                        )
                    } else {
                        // The master key, slave key and UUID each come from a separate
                        // randomHexString(16) call, so each one is independent.
                        val masterKey = BindUtil.randomHexString(16)
                        // Keyboard support is taken from the server response and copied into the
                        // bean. sendSlaveKey later checks the field and bindDevice checks the
                        // bean.
                        isKeyboard = resp.support_keyboard
                        val slaveKey = BindUtil.randomHexString(16)
                        val deviceUuid = BindUtil.randomHexString(16)
                        val timeStamp = BindUtil.getYYMMDDHHMMSSHexString()
                        bindCatEyeKeyBean = BindCatEyeKeyBean(
                            deviceUuid,
                            isKeyboard,
                            masterKey,
                            slaveKey,
                            timeStamp
                        )
                        // The lock is contacted only after the bean exists, because
                        // sendUuidAndBlekey reads every value from it.
                        sendUuidAndBlekey()
                    }
                }

                override fun onFail(code: Int, id: String?, errorMsg: String?) {
                    bindResult.postValue(
                        Pair(
                            false,
                            "请求获取设备的按键信息失败:${errorMsg}"
                        )
                    )

                }

            })

    }

    /**
     * 3
     * 配网发送指令
     */
    private fun sendUuidAndBlekey() {
        // The client codec receives the new master key and UUID before the command that carries
        // them to the lock is built.
        LockClient.I().setCodecMasterKey(bindCatEyeKeyBean?.masterKey)
        LockClient.I().setCodecUuid(bindCatEyeKeyBean?.deviceUuid)
        mSendUuidAndBlekeyCall = LockClient.I().api.sendUuidAndBlekey(
            bindCatEyeKeyBean?.masterKey,
            bindCatEyeKeyBean?.timeStamp,
            bindCatEyeKeyBean?.deviceUuid
        )
        // Only true continues to sendSlaveKey. Null and false share one failure message.
        mSendUuidAndBlekeyCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(p0: Boolean?) {
                when (p0) {
                    null -> {
                        bindResult.postValue(Pair(false, "发送uuid与秘钥给设备失败"))
                    }

                    true -> {
                        sendSlaveKey()
                    }

                    false -> {
                        bindResult.postValue(Pair(false, "发送uuid与秘钥给设备失败"))
                    }
                }
            }

            override fun fail(p0: ErrorCode?) {
                bindResult.postValue(Pair(false, "发送uuid与秘钥给设备失败:${p0?.description}"))

            }

            override fun process(p0: Boolean?) {

            }

        })
    }

    /**
     * 发送次级秘钥
     */
    private fun sendSlaveKey() {
        // Sends the second random key from the bean. A true result decides between asking for a
        // password and finishing pairing.
        mSendSlaveKeyCall = LockClient.I().api.sendSlavekey(bindCatEyeKeyBean?.slaveKey)
        mSendSlaveKeyCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(p0: Boolean?) {
                when (p0) {
                    null -> {
                        bindResult.postValue(Pair(false, "发送次级秘钥失败"))
                    }

                    true -> {
                        //支持键盘且无密码时需先设置密码
                        if (isKeyboard && isNoPassword) {
                            inputPassword.postValue(true)
                        } else {
                            sendBindFinish()
                        }
                    }

                    false -> {
                        bindResult.postValue(Pair(false, "发送次级秘钥失败"))
                    }
                }
            }

            override fun fail(p0: ErrorCode?) {
                bindResult.postValue(Pair(false, "发送次级秘钥失败:${p0?.description}"))
            }

            override fun process(p0: Boolean?) {

            }

        })

    }

    /**
     * Reached either directly from sendSlaveKey or after addNumPassword. This call is not stored
     * in a field.
     */
    private fun sendBindFinish() {
        LockClient.I().api.pairFinish()
            .execute(object : IActionCB<Boolean> {
                // Only a true result moves on to the server bind.
                override fun sucess(p0: Boolean?) {
                    if (p0 != true) {
                        bindResult.postValue(Pair(false, "发送绑定完成失败"))
                        return
                    }
                    bindDevice()
                }

                override fun fail(p0: ErrorCode?) {
                    bindResult.postValue(
                        Pair(false, "发送绑定完成失败${p0?.description}")
                    )
                }

                override fun process(p0: Boolean?) {

                }

            })
    }

    /**
     *  5
     *  绑定设备
     */
    fun bindDevice() {
        // Builds the lock details that travel as a single string in bind_info. The values come
        // from userInfoBean and bindCatEyeKeyBean, and any that are still null go in as null.
        val bindInfo = JSONObject().apply {
            put("bleDeviceUuid", bindCatEyeKeyBean?.deviceUuid)
            put("deviceMac", userInfoBean?.mac)
            put("deviceModel", userInfoBean?.model)
            put("deviceSn", userInfoBean?.sn)
            put("hardwareVersion", userInfoBean?.hardwareVersion)
            put("isKeyboard", bindCatEyeKeyBean?.isKeyboard)
            put("masterBlekey", bindCatEyeKeyBean?.masterKey)
            put("name", "智能猫眼锁")
            put("passwordId", "000000")
            // reset is 1 only when the lock state is exactly 0. Any other state, including a null
            // userInfoBean, gives 0.
            put("reset", if (userInfoBean?.state == 0) 1 else 0)
            put("slaveBlekey", bindCatEyeKeyBean?.slaveKey)
            put("softwareVersion", userInfoBean?.softwareVersion)
        }
        //向服务器发送设备信息，绑定设备
        val jsonBody = JsonBodyHelper().addParams("device_name", userInfoBean?.sn)
            .addParams("device_type", "ca")
            .addParams("bind_info", bindInfo.toString())
            .addParams("home_id", FamilySP.get().family.homeId)
            .build()


        // As with the keyboard query, a null header set is only logged and the request is still
        // sent.
        var headers = ActionsHelper.instance().buildCommonHeads("AppBindLockDeviceForOldPlatform")

        if(headers == null) {
            L.ee(TAG, "AppBindLockDeviceForOldPlatform 获取head参数获取失败")
        }

        OkhttpPlus.instance().post()
            .url(ActionsHelper.instance().getUrl("AppBindLockDeviceForOldPlatform"))
            .headers(headers)
            .tag(this)
            .jsonParams(jsonBody)
            .enqueue(object : BeanCallback<AppBindLockDeviceForOldPlatformResp>() {
                override fun onSuccess(resp: AppBindLockDeviceForOldPlatformResp?) {
                    // Any successful response, even a null one, is reported as a successful bind.
                    bindResult.postValue(Pair(true, "绑定成功"))

                }

                override fun onFail(code: Int, id: String?, errorMsg: String?) {
                    // The code and message are joined with no separator. For example, code 500
                    // with message "err" yields "绑定失败: 500err".
                    bindResult.postValue(
                        Pair(
                            false,
                            "绑定失败: $code$errorMsg"
                        )
                    )

                }

            })
    }

    /**
     *  添加密码
     */
    fun addNumPassword(password: String) {
        // Sets the given password as the manager role's password on the lock.
        mAddNumPasswordCall =
            LockClient.I().api.setPassword(RoleType.MANAGER, password)
        mAddNumPasswordCall?.execute(object : IActionCB<Int> {
            override fun sucess(p0: Int?) {
                // Continues to sendBindFinish on any success, whatever Int the lock returns.
                sendBindFinish()
            }

            override fun fail(p0: ErrorCode?) {
                bindResult.postValue(Pair(false, "添加密码失败"))
            }

            override fun process(p0: Int?) {

            }

        })
    }
}
