/*
 * Runs one Bluetooth lock session. setBleDeviceInfo loads the lock's identity and keys into the
 * shared LockClient, then connect opens the link and reports its state through connectStatus.
 * getDeviceState reads the lock state and then always moves on to getVersion. A successful version
 * read feeds postFirmwareUpdateInfo, which sends the version fields to the server. A lock error
 * listener, registered on connect, answers a decrypt-time error with a challenge and then a time
 * sync; openLook also asks for a challenge and then sends the open command with the master key.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.wt.gate.common.data.bean.DeviceYtBean
import net.wt.gate.common.data.bean.OldDeviceBean
import net.wt.gate.common.libs.blelock.BleLockManager
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.FirmwareUpdateInfoBean
import net.wt.gate.imagelock.net.HttpList
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.IEventCB
import net.yt.lib.lock.cypress.Listen
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.DeviceStateBean
import net.yt.lib.lock.cypress.beans.VersionBean
import net.yt.lib.log.L

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeLockViewModel : ViewModel() {
    private val TAG = "LockViewModel"

    // 当前蓝牙设备信息
    var currentBleDeviceInfo: DeviceYtBean? = null

    // 当前家庭关联设备
    var currentFamilyDevice: OldDeviceBean? = null

    // 是否正在请求设备信息
    private var mIsGetDeviceStateing = false

    /**
     * Non-null while the error listener is running, so registrationLockError starts only one, and
     * unregistrationLockError sets it back to null after stopping it.
     */
    private var mLockErrorListener: Listen<ErrorCode>? = null

    /**
     * Bound to the main looper, so it can delay the time-sync challenge and set versionResult
     * synchronously; onCleared empties its queue.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    // 锁连接状态
    val connectStatus: MutableLiveData<ConnectStatus> = MutableLiveData()

    // 设备状态
    val deviceStateResult: SingleLiveEvent<DeviceStateBean?> = SingleLiveEvent()

    // 锁内验证错误
    val lockError: SingleLiveEvent<ErrorCode> = SingleLiveEvent()

    // 开锁结果
    val openLockResult: SingleLiveEvent<Pair<Boolean, String>> = SingleLiveEvent()

    // 同步时间
    private var isSyncTime = false

    // 设备版本
    val versionResult: SingleLiveEvent<VersionBean?> = SingleLiveEvent()

    // 设备升级信息
    val firmwareUpdateInfoResult: SingleLiveEvent<Result<FirmwareUpdateInfoBean>?> = SingleLiveEvent()

    /**
     * 添加锁信息
     */
    fun setBleDeviceInfo(familyDevice: OldDeviceBean) {
        currentFamilyDevice = familyDevice
        currentBleDeviceInfo = familyDevice.deviceYtBean
        // The device name becomes the codec serial, and the UUID and both keys come from
        // deviceYtBean; when deviceYtBean is null, these three are set to null.
        LockClient.I().setCodecSn(familyDevice.deviceName)
        LockClient.I().setCodecUuid(currentBleDeviceInfo?.bleDeviceUuid)
        LockClient.I().setCodecMasterKey(currentBleDeviceInfo?.masterBlekey)
        LockClient.I().setCodecSlaveKey(currentBleDeviceInfo?.slaveBlekey)
    }

    override fun onCleared() {
        super.onCleared()
        // When the ViewModel is discarded, the Bluetooth link is closed, the error listener is
        // stopped, and any pending challenge or version task is removed.
        disconnect()
        unregistrationLockError()
        mHandler.removeCallbacksAndMessages(null)
    }

    fun disconnect() {
        BleLockManager.get().disconnect()
    }

    /**
     * 连接锁设备
     */
    fun connect() {
        // The listener is registered before the active-device check, so lock errors are still
        // reported when connect returns early.
        registrationLockError()
        if (BleLockManager.get().isBleDeviceActive) {
            L.ww(TAG, "当前已经有设备连接中了")
            return
        }
        // The stored MAC is reformatted with colons before connecting; when there is no device
        // info, null is passed as the address.
        BleLockManager.get().connect(currentBleDeviceInfo?.deviceMac?.let { splitStringGetMac(it) }, object : BleLockManager.IConnectCallback {
            override fun onStart() {
                // postValue lets these callbacks deliver their state from any thread.
                connectStatus.postValue(ConnectStatus.CONNECT_START)
            }

            override fun onFail() {
                connectStatus.postValue(ConnectStatus.CONNECT_FAIL)
            }

            override fun onSucess() {
                connectStatus.postValue(ConnectStatus.CONNECT_SUCCESS)
            }

            override fun onDisconnect() {
                connectStatus.postValue(ConnectStatus.CONNECT_DISCONTINUE)
            }
        })
    }

    /**
     * 注册锁内错误监听器
     */
    private fun registrationLockError() {
        if (mLockErrorListener != null) return
        // The listener is kept only if eventApi.error() returns a non-null Listen, which is
        // started here.
        mLockErrorListener = LockClient.I().eventApi.error()?.apply {
            start(object : IEventCB<ErrorCode> {
                override fun onEvent(data: ErrorCode) {
                    // Every error is posted to lockError first; only the decrypt-time error also
                    // triggers a time sync.
                    lockError.postValue(data)
                    when (data) {
                        ErrorCode.ERROR_DEVICE_POST_DESCRYPT_TIEM -> {
                            // The monitor here is the callback object itself. isSyncTime blocks a
                            // second challenge while one sync is pending, and it is cleared by a
                            // failed challenge or by either syncTime outcome.
                            synchronized(this) {
                                if (isSyncTime) {
                                    return
                                }
                                isSyncTime = true
                                // The challenge runs 500 ms later on the main looper.
                                mHandler.postDelayed({ challenge() }, 500)
                            }
                        }
                        else -> {

                        }
                    }
                }
            })

        }
    }

    private fun unregistrationLockError() {
        mLockErrorListener?.stop()
        mLockErrorListener = null
    }

    private fun challenge() {
        LockClient.I().api.challenge.execute(object : IActionCB<ByteArray?> {
            override fun sucess(res: ByteArray?) {
                // The challenge bytes go to syncTime; a null result starts no sync.
                res?.let {
                    syncTime(it)
                }
            }

            override fun fail(err: ErrorCode?) {
                isSyncTime = false
            }

            override fun process(res: ByteArray?) {
            }
        })
    }

    private fun syncTime(byteArray: ByteArray) {
        // The challenge is answered with the master key, and isSyncTime is cleared whichever way
        // the sync ends.
        LockClient.I().api.syncTime(byteArray, currentBleDeviceInfo?.masterBlekey)
            .execute(object : IActionCB<Boolean> {
                override fun sucess(res: Boolean?) {
                    isSyncTime = false
                }

                override fun fail(err: ErrorCode?) {
                    isSyncTime = false
                }

                override fun process(res: Boolean?) {
                }

            })
    }

    // 每两个字符之间插入冒号，拼成MAC地址格式
    private fun splitStringGetMac(intput: String): String {
        // For example, "A1B2C3D4E5F6" loops i from 0 to 5 and gives "A1:B2:C3:D4:E5:F6"; a
        // trailing odd character is dropped ("ABC" gives "AB"), and empty input gives "".
        var i = 0
        var mac = ""
        while (i < intput.length / 2) {
            if (i == intput.length / 2 - 1) {
                mac += intput.substring(0 + 2 * i, 2 + 2 * i)
            } else {
                mac += intput.substring(0 + 2 * i, 2 + 2 * i) + ":"
            }
            i += 1
        }
        return mac
    }

    /**
     * 获取设备信息
     */
    fun getDeviceState() {
        // This re-entry guard ignores calls while a request is pending; both callbacks clear the
        // flag.
        if (mIsGetDeviceStateing) {
            return
        }
        mIsGetDeviceStateing = true
        LockClient.I().api.deviceState
            .execute(object : IActionCB<DeviceStateBean?> {
                override fun sucess(res: DeviceStateBean?) {
                    deviceStateResult.postValue(res)
                    // The version is requested whether the state read succeeded or failed.
                    getVersion()
                    mIsGetDeviceStateing = false
                }

                override fun fail(err: ErrorCode?) {
                    deviceStateResult.postValue(null)
                    getVersion()
                    mIsGetDeviceStateing = false
                }

                override fun process(res: DeviceStateBean?) {
                }

            })
    }

    /**
     * 获取设备版本
     */
    private fun getVersion() {
        LockClient.I().api.version
            .execute(object : IActionCB<VersionBean?> {
                override fun sucess(res: VersionBean?) {
                    // The value is set directly on the main thread rather than posted, so
                    // postFirmwareUpdateInfo, which reads versionResult.value, sees the new
                    // version at once.
                    mHandler.post {
                        versionResult.value = res
                        postFirmwareUpdateInfo()
                    }
                }

                override fun fail(err: ErrorCode?) {
                    // On failure, null is posted and no firmware request is made.
                    versionResult.postValue(null)
                }

                override fun process(res: VersionBean?) {
                }
            })
    }

    /**
     * 调用接口获取设备升级信息
     */
    fun postFirmwareUpdateInfo() {
        val versionBean = versionResult.value
        // If no version is known yet, a version read is started instead; when it succeeds, it
        // calls this method again.
        if (versionBean == null) {
            getVersion()
            return
        }
        val json = JSONObject()
        // The request body uses the field names the server call expects, filled from the lock's
        // reported version.
        try {
            json.put("deviceMac", versionBean.mac)
            json.put("deviceModel", versionBean.model)
            json.put("deviceSn", versionBean.sn)
            json.put("hardwareVersion", versionBean.hardwareVersion)
            json.put("softwareVersion", versionBean.softwareVersion)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java).getBDFirmwareUpdateInfo(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<FirmwareUpdateInfoBean>>() {
                override fun onResult(
                    call: Call<Result<FirmwareUpdateInfoBean>>,
                    response: Response<Result<FirmwareUpdateInfoBean>>?
                ) {
                    // The parsed body, which may be null, is posted as is; a network failure also
                    // posts null.
                    firmwareUpdateInfoResult.postValue(response?.body())
                }

                override fun onNetworkFailure(call: Call<Result<FirmwareUpdateInfoBean>>, t: Throwable) {
                    firmwareUpdateInfoResult.postValue(null)
                }

            })
    }

    fun openLook() {
        // Opening takes two steps: get a challenge from the lock, then send it back with the
        // master key through openDoor.
        LockClient.I().api.challenge.execute(object : IActionCB<ByteArray?> {
            override fun sucess(res: ByteArray?) {
                LockClient.I().api.openDoor(res, currentBleDeviceInfo?.masterBlekey)
                    .execute(object : IActionCB<Boolean> {
                        override fun sucess(res: Boolean?) {
                            openLockResult.postValue(Pair(true, "开锁成功"))
                        }

                        override fun fail(err: ErrorCode?) {
                            // Failure messages say which step failed and add the error
                            // description.
                            openLockResult.postValue(Pair(false, "开锁失败:${err?.description}"))
                        }

                        override fun process(res: Boolean?) {
                        }

                    })
            }

            override fun fail(err: ErrorCode?) {
                openLockResult.postValue(Pair(false, "挑战码获取失败,开锁失败:${err?.description}"))
            }

            override fun process(res: ByteArray?) {
            }
        })
    }
}
