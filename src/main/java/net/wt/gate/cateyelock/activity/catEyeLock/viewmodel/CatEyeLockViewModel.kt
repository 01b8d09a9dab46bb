/*
 * Drives the Bluetooth lock connection for one device and relays lock results to observers through
 * live fields. setBleDeviceInfo is meant to run first: it stores the device and loads its serial,
 * uuid and keys into the LockClient codec, and connect later reads the MAC from that stored info.
 * connect also starts an error listener. When a particular lock error arrives, the listener runs a
 * challenge followed by a time sync, and the isSyncTime flag keeps only one such round in flight.
 * getDeviceState chains into getVersion, and a non-null version starts the HTTP firmware-update
 * lookup.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.wt.gate.cateyelock.bean.FirmwareUpdateInfoBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.data.bean.DeviceCaBean
import net.wt.gate.common.data.bean.OldDeviceBean
import net.wt.gate.common.libs.blelock.BleLockManager
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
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


    private val TAG = "CatEyeLockViewModel"
    /**
     * Runs on the main looper. It delays the challenge and sets versionResult synchronously.
     * onCleared drops every task still pending on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /** 链接状态  */
    val connectStatus = MutableLiveData<ConnectStatus?>()

    /** 设备状态  */
    val deviceStateResult = SingleLiveEvent<DeviceStateBean?>()

    /** 设备错误信息  */
    val lockError = SingleLiveEvent<ErrorCode?>()

    /** 获取设备版本信息  */
    val versionResult = SingleLiveEvent<VersionBean?>()

    /** 固件更新信息  */
    val firmwareUpdateInfoResult = SingleLiveEvent<Result<FirmwareUpdateInfoBean?>?>()


    /** 当前操作的蓝牙设备信息  */
    var currentBleDeviceInfo: DeviceCaBean? = null

    /** 当前设备家庭  */
    var currentFamilyDevice: OldDeviceBean? = null


    /** 设备错误信息监听器  */
    private var mLockErrorListener: Listen<ErrorCode>? = null


    /** 是否正在校准时间  */
    private var isSyncTime = false

    /**
     * If this is never called, currentBleDeviceInfo stays null and connect passes a null MAC.
     */
    fun setBleDeviceInfo(familyDevice: OldDeviceBean) {
        currentFamilyDevice = familyDevice
        currentBleDeviceInfo = familyDevice.deviceCaBean
        LockClient.I().setCodecSn(familyDevice.deviceName)
        LockClient.I().setCodecUuid(currentBleDeviceInfo?.bleDeviceUuid)
        LockClient.I().setCodecMasterKey(currentBleDeviceInfo?.masterBlekey)
        LockClient.I().setCodecSlaveKey(currentBleDeviceInfo?.slaveBlekey)
    }

    /**
     * Disconnects, stops error events and then removes queued handler tasks, so no delayed
     * challenge or version update runs after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disconnect()
        unregistrationLockError()
        mHandler.removeCallbacksAndMessages(null)
    }


    fun disconnect() {
        BleLockManager.get().disconnect()
    }

    fun connect() {
        // The listener is registered before the active check, so errors are still reported when an
        // existing connection is reused. Registration does nothing if a listener already exists.
        registrationLockError()
        if (BleLockManager.get().isBleDeviceActive) {
            // Returning here posts no connectStatus, so observers keep whatever status they last
            // saw.
            L.ww(TAG, "当前已经有设备连接中了")
            return
        }
        BleLockManager.get().connect(
            currentBleDeviceInfo?.deviceMac?.let { splitStringGetMac(it) },
            object : BleLockManager.IConnectCallback {
                override fun onStart() {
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


    private fun registrationLockError() {
        if (mLockErrorListener != null) {
            return
        }
        // If error() yields null, the field stays null and the next connect tries again.
        mLockErrorListener = LockClient.I().eventApi.error()
        if (mLockErrorListener != null) {
            mLockErrorListener!!.start(object : IEventCB<ErrorCode?> {
                override fun onEvent(data: ErrorCode?) {
                    // Every error is posted first, including the one that triggers a resync.
                    lockError.postValue(data)
                    // Only one resync is scheduled, 500 ms later. Repeats of this error are
                    // ignored while isSyncTime is true, and the flag is cleared when the challenge
                    // or syncTime finishes.
                    if (data == ErrorCode.ERROR_DEVICE_POST_DESCRYPT_TIEM) {
                        synchronized(this) {
                            if (isSyncTime) {
                                return  // 等待后续回调
                            }
                            isSyncTime = true
                            mHandler.postDelayed({ challenge() }, 500)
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
        // A non-null challenge reply is passed to syncTime, which keeps isSyncTime set until it
        // completes. A null reply or a failure clears the flag at once.
        LockClient.I().api.challenge.execute(object : IActionCB<ByteArray?> {
            override fun sucess(res: ByteArray?) {
                if (res != null) {
                    syncTime(res)
                } else {
                    isSyncTime = false
                }
            }

            override fun process(res: ByteArray?) {}
            override fun fail(err: ErrorCode) {
                isSyncTime = false
            }
        })
    }


    private fun syncTime(ack: ByteArray) {
        // The challenge bytes are sent together with the stored master key.
        LockClient.I().api.syncTime(ack, currentBleDeviceInfo?.masterBlekey)
            .execute(object : IActionCB<Boolean> {
                override fun sucess(res: Boolean?) {
                    isSyncTime = false
                }

                override fun process(res: Boolean?) {}
                override fun fail(err: ErrorCode) {
                    isSyncTime = false
                }
            })
    }

    /**
     * For example, "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6". An empty input returns "", and an
     * odd-length input loses its last character.
     */
    private fun splitStringGetMac(intput: String): String? {
        var mac = ""
        val coupleNum = intput.length / 2
        var start = 0
        var end = 0
        for (i in 0 until coupleNum) {
            end = start + 2
            // Only the final pair is written without a trailing colon.
            if (i == intput.length / 2 - 1) {
                mac += intput.substring(start, end)
            } else {
                mac += intput.substring(start, end) + ":"
            }
            start = end
        }
        return mac
    }

    /**
     * Stops overlapping device-state requests. The flag is cleared only after getVersion has been
     * started, on either outcome.
     */
    private var mIsGetDeviceStateing = false
    fun getDeviceState() {
        if (mIsGetDeviceStateing) {
            return
        }
        mIsGetDeviceStateing = true
        LockClient.I().api.deviceState.execute(object : IActionCB<DeviceStateBean?> {
            override fun sucess(res: DeviceStateBean?) {
                deviceStateResult.postValue(res)
                getVersion()
                mIsGetDeviceStateing = false
            }

            override fun process(res: DeviceStateBean?) {}
            override fun fail(err: ErrorCode?) {
                // A failure still posts null and still fetches the version.
                deviceStateResult.postValue(null)
                getVersion()
                mIsGetDeviceStateing = false
            }
        })
    }

    private fun getVersion() {
        LockClient.I().api.version.execute(object : IActionCB<VersionBean?> {
            override fun sucess(res: VersionBean?) {
                // A non-null version result is stored, then leads straight on to the firmware update lookup.
                mHandler.post {
                    // The value is set directly on the main thread rather than posted.
                    // postFirmwareUpdateInfo reads versionResult.value straight away, and a posted
                    // value might not be visible yet.
                    versionResult.value = res
                    if (res != null) {
                        postFirmwareUpdateInfo()
                    }
                }
            }

            override fun process(res: VersionBean?) {}
            override fun fail(err: ErrorCode?) {
                // A failure posts null and does not start the firmware lookup.
                versionResult.postValue(null)
            }
        })
    }

    fun postFirmwareUpdateInfo() {
        val versionBean = versionResult.value
        // With no cached version, this fetches one. A successful fetch calls back into this
        // method, while a failed one stops the chain.
        if (versionBean == null) {
            getVersion()
            return
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("deviceMac", versionBean.mac)
            jsonObject.put("deviceModel", versionBean.model)
            jsonObject.put("deviceSn", versionBean.sn)
            jsonObject.put("hardwareVersion", versionBean.hardwareVersion)
            jsonObject.put("softwareVersion", versionBean.softwareVersion)
        } catch (e: JSONException) {
            // On a JSONException the request still goes out with whatever fields were already set.
            e.printStackTrace()
        }
        // Unlike the detail view model, this builds a new service instance on every call instead
        // of keeping it in a field.
        val httpCall =
            Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java).getBDFirmwareUpdateInfo(
                HttpRequestBody.createJson(jsonObject)
            )
        httpCall.enqueue(object : HttpCallback2<Result<FirmwareUpdateInfoBean?>?>() {
            public override fun onResult(
                call: Call<Result<FirmwareUpdateInfoBean?>?>?,
                response: Response<Result<FirmwareUpdateInfoBean?>?>?
            ) {
                // A reply with no body posts null, the same as a network failure.
                firmwareUpdateInfoResult.postValue(response?.body())
            }

            public override fun onNetworkFailure(
                call: Call<Result<FirmwareUpdateInfoBean?>?>?,
                t: Throwable?
            ) {
                firmwareUpdateInfoResult.postValue(null)
            }
        })
    }

}
