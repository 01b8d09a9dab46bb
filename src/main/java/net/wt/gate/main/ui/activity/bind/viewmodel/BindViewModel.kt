/*
 * Binds a Bluetooth lock to the user's account. It connects to the chosen BLE device, then runs a
 * coroutine on the IO dispatcher that checks the admin password, reads the lock's user info and
 * sorts the lock by the first two characters of its SN. It then fetches device details from the
 * cloud, generates a new UUID and key pair, and sends them to the lock. Each stage posts a stage
 * code and a message to progressStatus. If the lock has a keyboard and no admin password was
 * verified, isInputPwd asks for a password and addPwd resumes the flow. The lateinit fields are
 * filled in startBind and read in sendBindFinish, so that order must hold.
 */
package net.wt.gate.main.ui.activity.bind.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.clj.fastble.data.BleDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.constant.LockFunction
import net.wt.gate.common.data.response.AppGetDeviceDetailResp
import net.wt.gate.common.data.response.AppIsBleLockSupportKeyboardForOldPlatformResp
import net.wt.gate.common.extend.getString
import net.wt.gate.common.libs.blelock.BleLockManager
import net.wt.gate.main.R
import net.wt.gate.main.repository.BleLockBindRepository
import net.wt.gate.main.ui.widget.SingleLiveEvent
import net.wt.gate.main.util.BindUtil
import net.yt.lib.lock.cypress.beans.UserInfoBean
import net.yt.lib.log.L
import net.yt.lib.log.logE

class BindViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Stage codes that go in the first field of each progressStatus pair; every post in this class
     * uses one of them.
     */
    companion object {
        // 查找设备
        const val FIND_DEVICE = 1

        // 绑定设备
        const val BIND_DEVICE = 2

        // 推送设备
        const val PUSH_DEVICE = 3

        // 设置网络引导
        const val SET_NETWORK_GUIDE = 4

        // 绑定成功
        const val BIND_SUCCESS = 5

        // 绑定失败
        const val BIND_FAIL = 6
    }

    private val TAG = BindViewModel::class.java.simpleName

    /**
     * Carries a stage code and its message. It uses postValue because updates come from BLE
     * callbacks and IO coroutines. After an exception or a rejected key send, the BIND_FAIL text
     * is the exception or repository message rather than a string resource.
     */
    val progressStatus = SingleLiveEvent<Pair<Int, String>>()

    /**
     * Set to true when startBind stops to wait for a password; the flow then continues only
     * through addPwd.
     */
    val isInputPwd = SingleLiveEvent<Boolean>()

    /**
     * Lazy, so the repository is built on its first use in startBind.
     */
    private val mRepository: BleLockBindRepository by lazy {
        BleLockBindRepository()
    }

    /**
     * Result of getManagerPassword. When true, the lock has already verified the admin password,
     * so even a keyboard lock skips the password prompt.
     */
    private var mHasVerifyPassword = false

    /**
     * Decides whether the password prompt is shown, and is passed to the old-platform cloud
     * update.
     */
    private var mHasKeyboard = false

    /**
     * Chooses the final stage in sendBindFinish: SET_NETWORK_GUIDE when true, BIND_SUCCESS when
     * false.
     */
    private var mHasCatEye = false

    /**
     * Created fresh in each startBind run, then sent first to the lock and later to the cloud, so
     * both must get the same value.
     */
    private lateinit var mBleDeviceUuid: String

    private lateinit var mTimeStamp: String

    private lateinit var mTypeDevice: String

    private lateinit var mMasterBleKey: String

    private lateinit var mSlaveBleKey: String

    /**
     * Filled from the lock's getUserInfo in startBind; its sn drives every category decision.
     */
    lateinit var mCurrentUserInfoBean: UserInfoBean

    /**
     * Filled only for DL, WB and YK locks; reading it after a CA or YT bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDeviceDetail: AppGetDeviceDetailResp.Item

    /**
     * Filled only for CA and YT locks.
     */
    lateinit var mOldLockDeviceDetail: AppIsBleLockSupportKeyboardForOldPlatformResp

    /**
     * Entry point of the flow. It posts FIND_DEVICE before connecting, and a successful connect
     * moves to BIND_DEVICE and starts startBind.
     */
    fun connectDevice(bleDevice: BleDevice) {
        L.ii(TAG, "正在连接设备" + bleDevice.name + " & " + bleDevice.mac)
        progressStatus.postValue(
            Pair(
                FIND_DEVICE,
                getString(R.string.main_connecting_device)
            )
        )
        BleLockManager.get().connect(bleDevice, object : BleLockManager.IConnectCallback {
            override fun onStart() {
                progressStatus.postValue(
                    Pair(
                        FIND_DEVICE,
                        getString(R.string.main_the_ble_device_starts_to_connect)
                    )
                )
            }

            // A connect failure ends the flow with BIND_FAIL.
            override fun onFail() {
                L.ee(TAG, "蓝牙设备连接失败")
                progressStatus.postValue(
                    Pair(
                        BIND_FAIL,
                        getString(
                            R.string.main_the_ble_device_fails_to_connect_procedure
                        )
                    )
                )
            }

            override fun onSucess() {
                progressStatus.postValue(
                    Pair(
                        BIND_DEVICE,
                        getString(R.string.main_ble_device_connection_successful)
                    )
                )
                // Called from the connect callback, so binding begins only after the BLE link is
                // up.
                startBind()
            }

            // A disconnect posts BIND_FAIL even when it arrives after a successful connect, during
            // binding.
            override fun onDisconnect() {
                L.ee(TAG, "蓝牙设备断开")
                progressStatus.postValue(
                    Pair(
                        BIND_FAIL,
                        getString(R.string.main_bluetooth_device_disconnect)
                    )
                )
            }

        })
    }

    /**
     * Each failed check posts BIND_FAIL and ends the coroutine with return@launch. An exception
     * thrown by any repository call lands in the catch block and is posted as BIND_FAIL with the
     * exception text.
     */
    private fun startBind() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                mHasVerifyPassword = mRepository.getManagerPassword()
                if (mHasVerifyPassword) {
                    // Sent only when the lock reports a manager password; a false reply stops the
                    // bind.
                    val inputPassword = mRepository.sendLockInputPassword()
                    if (!inputPassword) {
                        L.ee(TAG, "验证管理员密码失败")
                        progressStatus.postValue(
                            Pair(
                                BIND_FAIL,
                                getString(R.string.main_failed_to_verify_administrator_password)
                            )
                        )
                        return@launch
                    }
                }

                mCurrentUserInfoBean = mRepository.getUserInfo()

                // A null or empty SN is rejected here, before any substring is taken.
                if (mCurrentUserInfoBean.sn.isNullOrEmpty()) {
                    logE("设备类型非匹配 SN = ${mCurrentUserInfoBean.sn}")
                    progressStatus.postValue(
                        Pair(
                            BIND_FAIL,
                            getString(R.string.main_the_device_type_does_not_match)
                        )
                    )
                    return@launch
                }

                // Only the five known two-character prefixes pass; an SN starting with any other
                // pair fails as a type mismatch.
                if (!isSupportCategoryBySn(mCurrentUserInfoBean.sn)) {
                    logE("设备类型非匹配 SN = ${mCurrentUserInfoBean.sn}")
                    progressStatus.postValue(
                        Pair(
                            BIND_FAIL,
                            getString(R.string.main_the_device_type_does_not_match)
                        )
                    )
                    return@launch
                }

                // The SN goes to the repository's codec right after validation, before any later
                // lock command in this flow.
                mRepository.setCodecSn(mCurrentUserInfoBean.sn)

                if (getCategoryDefaultKeyBySn(mCurrentUserInfoBean.sn) == null) {
                    logE("错误设备类型")
                    progressStatus.postValue(
                        Pair(
                            BIND_FAIL,
                            getString(R.string.main_error_device_type)
                        )
                    )
                    return@launch
                } else {
                    // mTypeDevice holds the two-character prefix; for example, an SN starting with
                    // the WB key stores the WB key. sendBindFinish reads it again.
                    mTypeDevice = getCategoryDefaultKeyBySn(mCurrentUserInfoBean.sn)!!
                }

                // Chooses the cloud API that describes the device. There is no else branch because
                // isSupportCategoryBySn has already limited the prefix to these five.
                when (mTypeDevice) {
                    DeviceCategory.DL.key,
                    DeviceCategory.WB.key -> {
                        val deviceDetail: AppGetDeviceDetailResp =
                            mRepository.getDeviceDetail(mCurrentUserInfoBean.sn)
                        // first() throws NoSuchElementException on an empty list, which the outer
                        // catch turns into BIND_FAIL.
                        mDeviceDetail = deviceDetail.devices.first()
                        mHasKeyboard = mDeviceDetail.lock_function.contains(LockFunction.DP.key)
                        // Keyboard and cat-eye support are read from the lock_function keys
                        // returned by the cloud.
                        mHasCatEye = mDeviceDetail.lock_function.contains(LockFunction.CATEYE.key)
                    }
                    DeviceCategory.CA.key,
                    DeviceCategory.YT.key -> {
                        val oldLockDeviceDetail: AppIsBleLockSupportKeyboardForOldPlatformResp =
                            mRepository.getOldLockDeviceDetail(mCurrentUserInfoBean.sn, mTypeDevice)
                        mOldLockDeviceDetail = oldLockDeviceDetail
                        // The old platform reports keyboard support as a flag and has no cat-eye
                        // data, so cat-eye is forced to false.
                        mHasKeyboard = oldLockDeviceDetail.support_keyboard
                        mHasCatEye = false
                    }

                    DeviceCategory.YK.key -> {
                        val deviceDetail: AppGetDeviceDetailResp =
                            mRepository.getDeviceDetail(mCurrentUserInfoBean.sn)
                        mDeviceDetail = deviceDetail.devices.first()
                        mHasKeyboard = mDeviceDetail.lock_function.contains(LockFunction.DP.key)
                        mHasCatEye = mDeviceDetail.lock_function.contains(LockFunction.CATEYE.key)
                    }
                }

                // The UUID and both keys each come from BindUtil.randomHexString(16), and the
                // timestamp from BindUtil's hex time string.
                mBleDeviceUuid = BindUtil.randomHexString(16)
                mMasterBleKey = BindUtil.randomHexString(16)
                mSlaveBleKey = BindUtil.randomHexString(16)
                mTimeStamp = BindUtil.getYYMMDDHHMMSSHexString()

                val uuidAndKey = mRepository.sendUuidAndKey(
                    mMasterBleKey,
                    mTimeStamp,
                    mBleDeviceUuid,
                    mSlaveBleKey
                )

                // The first field of the pair is the success flag, and the second is used as the
                // failure message text.
                if (!uuidAndKey.first) {
                    L.ee(TAG, "发送密钥失败 = ${uuidAndKey.second}")
                    progressStatus.postValue(Pair(BIND_FAIL, "${uuidAndKey.second}"))
                    return@launch
                }

                // 有键盘且未验证管理员密码时，需要用户先输入密码
                if (mHasKeyboard && !mHasVerifyPassword) {
                    // The flow pauses here, and the rest of the bind runs in addPwd once a
                    // password is given.
                    isInputPwd.postValue(true)
                    return@launch
                }
                sendBindFinish()
            } catch (e: Exception) {
                L.ee(TAG, "绑定失败 = $e")
                progressStatus.postValue(
                    Pair(
                        BIND_FAIL,
                        "${e}"
                    )
                )
            }
        }
    }

    /**
     * Resumes the bind after the isInputPwd prompt. If addPassword returns false, the coroutine
     * ends without posting any status.
     */
    fun addPwd(password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val addPassword = mRepository.addPassword(password)
                if (!addPassword) {
                    return@launch
                }

                sendBindFinish()
            } catch (e: Exception) {
                L.ee(TAG, "添加密码失败 = $e")
                progressStatus.postValue(Pair(BIND_FAIL, "${e}"))
            }
        }
    }

    /**
     * A suspend function called from the IO coroutines of startBind or addPwd. It tells the lock
     * the bind is finished, posts PUSH_DEVICE and registers the device in the cloud. A false
     * result from the lock or from the cloud call ends it without posting a status.
     */
    private suspend fun sendBindFinish() {
        try {
            val bindFinish = mRepository.sendBindFinish()
            if (!bindFinish) {
                return
            }

            progressStatus.postValue(
                Pair(
                    PUSH_DEVICE,
                    getString(R.string.main_register_to_the_cloud)
                )
            )

            // Only DL and WB use updateBindDeviceInfo. YK falls into the else branch with CA and
            // YT and uses the old-lock update, which also takes mTypeDevice and mHasKeyboard.
            val buildCloudBind: Boolean = when (mTypeDevice) {
                DeviceCategory.DL.key,
                DeviceCategory.WB.key -> {
                    // The last argument maps lock state 0 to 1 and any other state to 0.
                    mRepository.updateBindDeviceInfo(
                        mCurrentUserInfoBean.sn,
                        getCategoryDefaultNameBySn(mCurrentUserInfoBean.sn),
                        mCurrentUserInfoBean.mac,
                        mCurrentUserInfoBean.model,
                        mBleDeviceUuid,
                        mMasterBleKey,
                        mSlaveBleKey,
                        mCurrentUserInfoBean.hardwareVersion,
                        mCurrentUserInfoBean.softwareVersion,
                        if (mCurrentUserInfoBean.state == 0) 1 else 0
                    )
                }
                else -> {
                    mRepository.oldLockUpdateBindDeviceInfo(
                        mTypeDevice,
                        mCurrentUserInfoBean.sn,
                        getCategoryDefaultNameBySn(mCurrentUserInfoBean.sn),
                        mCurrentUserInfoBean.mac,
                        mCurrentUserInfoBean.model,
                        mBleDeviceUuid,
                        mMasterBleKey,
                        mSlaveBleKey,
                        mCurrentUserInfoBean.hardwareVersion,
                        mCurrentUserInfoBean.softwareVersion,
                        mHasKeyboard,
                        if (mCurrentUserInfoBean.state == 0) 1 else 0
                    )
                }
            }

            if (!buildCloudBind) {
                return
            }

            // Cat-eye devices go on to network setup instead of ending at BIND_SUCCESS.
            if (mHasCatEye) {
                progressStatus.postValue(
                    Pair(
                        SET_NETWORK_GUIDE,
                        getString(R.string.main_start_configuring_the_network)
                    )
                )
            } else {
                progressStatus.postValue(
                    Pair(
                        BIND_SUCCESS,
                        getString(R.string.main_binding_successful)
                    )
                )
            }
        } catch (e: Exception) {
            logE("绑定失败 = $e")
            progressStatus.postValue(
                Pair(
                    BIND_FAIL,
                    "${e}"
                )
            )
        }
    }

    /**
     * Allows only SNs whose first two characters match one of the five DeviceCategory keys.
     */
    private fun isSupportCategoryBySn(sn: String): Boolean {
        if (TextUtils.isEmpty(sn)) {
            return false
        }
        val substring: String = sn.substring(0, 2)
        return (substring == DeviceCategory.DL.key ||
                substring == DeviceCategory.WB.key ||
                substring == DeviceCategory.YK.key ||
                substring == DeviceCategory.CA.key ||
                substring == DeviceCategory.YT.key)
    }

    /**
     * Returns the raw two-character prefix without checking it against known categories; it
     * returns null only for a null or empty SN.
     */
    private fun getCategoryDefaultKeyBySn(sn: String): String? {
        if (TextUtils.isEmpty(sn)) {
            return null
        }
        return sn.substring(0, 2)
    }

    /**
     * Gives the display name sent to the cloud. An unknown prefix maps to main_unknown_device, and
     * an empty SN maps to main_the_device_number_is_empty.
     */
    private fun getCategoryDefaultNameBySn(sn: String): String {
        if (TextUtils.isEmpty(sn)) {
            return getString(R.string.main_the_device_number_is_empty)
        }
        val substring: String = sn.substring(0, 2)
        when (substring) {
            DeviceCategory.DL.key -> {
                return getString(R.string.main_smart_bluetooth_lock)
            }
            DeviceCategory.YK.key -> {
                return getString(R.string.main_smart_photo_lock)
            }
            DeviceCategory.WB.key -> {
                return getString(R.string.main_smart_lock)
            }
            DeviceCategory.CA.key -> {
                return getString(R.string.main_smart_cat_eye_lock)
            }
            DeviceCategory.YT.key -> {
                return getString(R.string.main_intelligent_picture_transfer_lock)
            }
            else -> {
                return getString(R.string.main_unknown_device)
            }
        }
    }
}
