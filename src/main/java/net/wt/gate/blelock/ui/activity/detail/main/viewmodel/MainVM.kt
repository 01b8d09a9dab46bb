/*
 * Drives a Bluetooth lock detail screen and reports every outcome through the SingleLiveEvent and
 * LiveData fields, which are posted from background coroutines. setDeviceBeanData must come first
 * because most methods read the lateinit deviceBean, and loadDeviceInfo must succeed before
 * connectBle, since the connect path reads the MAC and keys from bleInfoBean. A successful
 * connection calls startInit, which runs getDeviceState, then getVersion, then
 * getProductSecretAndPostBattery, and only after that chain returns does mixedFunciton fill in the
 * supported unlock methods. Lock error events go through a listener registered once, and a time
 * error triggers syncTime. The flags mInitStopFlag, mInitDisable, mIsSyncTime and
 * mIsPollingDeviceState stop or de-duplicate these flows.
 */
package net.wt.gate.blelock.ui.activity.detail.main.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.wt.gate.blelock.R
import net.wt.gate.blelock.constant.BleConnectStatus
import net.wt.gate.blelock.data.bean.BleInfoBean
import net.wt.gate.blelock.data.event.InitDeviceSecretSucessEvent
import net.wt.gate.blelock.data.event.InitDeviceSucessEvent
import net.wt.gate.blelock.repository.DeviceBleRepository
import net.wt.gate.blelock.repository.DeviceRepository
import net.wt.gate.blelock.util.BleMacUtil
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.constant.LockFunction
import net.wt.gate.common.data.bean.NewDeviceBean
import net.wt.gate.common.libs.blelock.BleLockManager
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.Listen
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.log.L
import net.yt.lib.log.logE
import net.yt.lib.log.logV
import net.yt.lib.log.logW
import org.json.JSONArray
import org.json.JSONObject

class MainVM(application: Application) : AndroidViewModel(application)
{
    private val TAG = "MainVM"

    /**
     * Posted with true only as a change signal after bleConnectStatus has been updated, so
     * observers should read bleConnectStatus for the actual state.
     */
    val bleStatusLd = SingleLiveEvent<Boolean>()
    val loadDeviceInfoLd = SingleLiveEvent<Boolean>()
    val deviceCategory = SingleLiveEvent<DeviceCategory>() // 设备分类
    val showSignatureFail = SingleLiveEvent<Boolean>() // 鉴权失败
    val showNoUuid = SingleLiveEvent<Boolean>() // 无码事件通知
    val showDisconnect = SingleLiveEvent<Boolean>() // 断开连接
    val openLockResult = SingleLiveEvent<Boolean>() // 开锁
    val initBatteryLd = SingleLiveEvent<Boolean>() // 电量数据
    /**
     * The first value says whether getDeviceSecret succeeded, and the second is the device_secret
     * on success or null on any failure.
     */
    val deviceSecretResult = SingleLiveEvent<Pair<Boolean, String?>>()

    /**
     * Built from the cloud response in loadDeviceInfo and then filled in further by the init chain
     * with device state, version, secrets and support flags, so most of its fields are only valid
     * after those steps have run.
     */
    var bleInfoBean: BleInfoBean? = null
    lateinit var deviceBean: NewDeviceBean

    /**
     * 是否禁用初始化动作
     */
    private var mInitDisable: Boolean = false

    /**
     * 初始化停止标志
     */
    private var mInitStopFlag: Boolean = false
    /**
     * Created once by registerListen and stopped and released in onCleared, so at most one error
     * listener is active per view model.
     */
    private var mLockErrorListener: Listen<ErrorCode>? = null

    // 设备是否在线结果
    val deviceOnlineState = MutableLiveData<Boolean>()

    /**
     * Guards pollingDeviceState so only one polling loop starts; nothing shown resets it, and the
     * loop ends only when viewModelScope is cancelled.
     */
    private var mIsPollingDeviceState: Boolean = false

    // 蓝牙连接状态
    var bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_ING

    /**
     * Set while a syncTime run is in progress and cleared on every exit path, so overlapping
     * time-error events do not start a second sync.
     */
    private var mIsSyncTime: Boolean = false


    fun setDeviceBeanData(deviceBean: NewDeviceBean)
    {
        this.deviceBean = deviceBean
        // Needs a device name of at least two characters, otherwise substring throws; these two
        // characters pick the category.
        val code =
                deviceBean.deviceName.substring(0, 2)

        if (code == DeviceCategory.WB.key)
        {
            deviceCategory.postValue(DeviceCategory.WB)
        }
        else if (code == DeviceCategory.DL.key)
        {
            deviceCategory.postValue(DeviceCategory.DL)
        }
        else if (code == DeviceCategory.YK.key)
        {
            deviceCategory.postValue(DeviceCategory.YK)
        }
        else
        {
            // Any prefix that matches none of the known keys falls back to YK, the same result as
            // an explicit YK match.
            deviceCategory.postValue(DeviceCategory.YK)
        }
    }

    override fun onCleared()
    {
        super.onCleared()
        L.dd(TAG, "MainVM ======onCleared====== $this")
        OkhttpPlus.instance().cancel(this)
        // Raising the stop flag makes an init chain that is still running return at its next
        // mInitStopFlag check instead of making further network calls.
        mInitStopFlag = true
        mIsSyncTime = false
        mLockErrorListener?.stop()
        mLockErrorListener = null
        // Dropping the BLE link here means a connection never outlives the screen's view model.
        BleLockManager.get().disconnect()
    }


    fun connectBle()
    {
        // Registering before connecting means that lock errors raised during the connection, such
        // as a signature or time error, already reach the listener.
        registerListen()
        viewModelScope.launch(Dispatchers.IO) {

            //如果已经连接不用重复连接
            if (BleLockManager.get().isBleDeviceActive() )
            {
                L.ww(TAG, "当前连接设备不为空，取消连接")
                return@launch
            }

            if (bleInfoBean == null)
            {
                L.ee(TAG, "连接失败，当前设备数据为空")
                this@MainVM.bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_OFF
                bleStatusLd.postValue(true)
                return@launch
            }

            if (TextUtils.isEmpty(bleInfoBean?.mac))
            {
                L.ee(TAG, "连接失败，当前设备数据为空")
                this@MainVM.bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_OFF
                bleStatusLd.postValue(true)
                return@launch
            }

            // Normalises the stored MAC into the form the BLE manager expects; an empty result is
            // treated as a malformed address.
            val mac: String? = BleMacUtil.splitMac(bleInfoBean?.mac)
            if (TextUtils.isEmpty(mac))
            {
                L.ee(TAG, "连接失败，mac格式不正确：${bleInfoBean?.mac}")
                this@MainVM.bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_OFF
                bleStatusLd.postValue(true)
                return@launch
            }

            // The one-second pause is cancellable, so if the view model is cleared during it, the
            // coroutine ends and connect is never called.
            delay(1000)
            yield()
            BleLockManager.get().connect(mac, object : BleLockManager.IConnectCallback
            {
                override fun onStart()
                {
                    this@MainVM.bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_ING
                    bleStatusLd.postValue(true)
                }

                override fun onFail()
                {
                    this@MainVM.bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_OFF
                    bleStatusLd.postValue(true)
                }

                override fun onSucess()
                {
                    this@MainVM.bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_ON
                    bleStatusLd.postValue(true)

                    // startInit is guarded by mInitDisable, so a reconnect after a disconnect does
                    // not run the init chain a second time.
                    startInit()
                }

                override fun onDisconnect()
                {
                    this@MainVM.bleConnectStatus = BleConnectStatus.BLE_CONNECT_STATE_OFF
                    bleStatusLd.postValue(true)
                    // A disconnect updates the status and also raises a separate one-shot event so
                    // the UI can react to losing the link.
                    showDisconnect.postValue(true)
                }
            })
        }
    }


    fun disconnectBle()
    {
        BleLockManager.get().disconnect()
    }


    /**
     * 监听门锁异常事件：
     * 1. 签名校验失败
     * 2. 无UUID
     * 3. 时间错误时同步时间
     */
    private fun registerListen()
    {
        // Calling this more than once, for example from repeated connectBle calls, keeps the
        // existing listener instead of stacking callbacks.
        if (mLockErrorListener != null)
        {
            return
        }

        mLockErrorListener = LockClient.I().eventApi.error()
        mLockErrorListener?.start { errorCode ->
            logE(
                    "门锁异常事件回调：${errorCode.code} ${errorCode.description}"
            )
            if (errorCode == ErrorCode.ERROR_DEVICE_POST_DESCRYPT_SIGN)
            {
                showSignatureFail.postValue(true)
            }
            else if (errorCode == ErrorCode.ERROR_DEVICE_POST_NO_UUID)
            {
                showNoUuid.postValue(true)
            }
            else if (errorCode == ErrorCode.ERROR_DEVICE_POST_DESCRYPT_TIEM)
            {
                // Other error codes are only logged, so they have no effect on the UI.
                syncTime()
            }
        }
    }


    /**
     * 时间不同步时候
     */
    private fun syncTime()
    {
        // Runs on the main dispatcher, so the check and set of mIsSyncTime happen on a single
        // thread and two queued syncs cannot both pass the guard.
        viewModelScope.launch(Dispatchers.Main) {
            delay(500)
            try
            {
                if (bleInfoBean == null)
                {
                    logE("时间错误同步失败,主密钥为空")
                    mIsSyncTime = false
                    return@launch
                }

                // Both the challenge request and the time sync need the master key, so a missing
                // key ends the sync before any BLE traffic.
                if (bleInfoBean?.masterBlekey.isNullOrEmpty())
                {
                    logE("时间错误同步失败,主密钥为空")
                    mIsSyncTime = false
                    return@launch
                }

                if (mIsSyncTime)
                {
                    logW("时间错误同步失败，已经在同步中 $this")
                    return@launch
                }
                // Set only after the preconditions pass; every later exit, including the catch,
                // resets it so the next time-error event can try again.
                mIsSyncTime = true

                val bleRepository = DeviceBleRepository()
                // The result's first value is the success flag and its second is the challenge
                // code that the time-sync command must carry.
                val challengeRes = bleRepository.challenge()
                if (!challengeRes.first || challengeRes.second == null)
                {
                    logE("获取挑战吗失败")
                    mIsSyncTime = false
                    return@launch
                }

                val syntimeResult = bleRepository.syncTime(
                        challengeRes.second!!,
                        bleInfoBean?.masterBlekey!!
                )

                if (!syntimeResult)
                {
                    mIsSyncTime = false
                    logE("时间错误同步失败")
                    return@launch
                }

                mIsSyncTime = false
                logW("时间错误同步成功")
            }
            catch (ex: Exception)
            {
                logE(ex.toString())
                mIsSyncTime = false
            }
        }
    }


    fun loadDeviceInfo()
    {
        viewModelScope.launch(Dispatchers.IO) {
            //获取设备信息
            val json: JSONObject = JSONObject()
            json.put("device_name", deviceBean.deviceName)
            //
            val properties: JSONArray = JSONArray()
            properties.put("battery")
            properties.put("mac")
            properties.put("hardware_version")
            properties.put("master_blekey")
            properties.put("slave_blekey")
            properties.put("ble_device_uuid")
            properties.put("wireless_master_lock_info")
            properties.put("wifi_ssid")
            properties.put("p2p_info")
            properties.put("device_video_rotation_angle")
            json.put("properties", properties)

            val res = DeviceRepository().getDeviceData(json)
            // The response's first value is the success flag, its second is an error message that
            // is logged on failure, and its third is the data; the device counts as loaded only
            // when the data and its properties are both present.
            if (res.first && res.third != null && res.third?.properties != null)
            {
                bleInfoBean = BleInfoBean()

                bleInfoBean?.battery = BleInfoBean.Battery()
                // Missing battery values default to 0 here; getProductSecretAndPostBattery later
                // replaces the percentage with the reading from the lock.
                bleInfoBean?.battery?.percentage = res.third?.properties?.battery?.percentage ?: 0
                bleInfoBean?.battery?.time = res.third?.properties?.battery?.time ?: 0

                bleInfoBean?.mac = res.third?.properties?.mac
                bleInfoBean?.hardwareVersion = res.third?.properties?.hardwareVersion
                bleInfoBean?.masterBlekey = res.third?.properties?.masterBlekey
                bleInfoBean?.slaveBlekey = res.third?.properties?.slaveBlekey
                bleInfoBean?.bleDeviceUuid = res.third?.properties?.bleDeviceUuid
                bleInfoBean?.deviceVideoRotationAngle =
                        res.third?.properties?.deviceVideoRotationAngle

                // The wireless lock info object is always created, even when the cloud sent none,
                // so readers get an object whose fields stay null in that case.
                bleInfoBean?.wirelessMasterLockInfo = BleInfoBean.WirelessMasterLockInfo()
                if (res.third?.properties?.wirelessMasterLockInfo != null)
                {
                    bleInfoBean?.wirelessMasterLockInfo?.lockName = res
                        .third?.properties?.wirelessMasterLockInfo?.lockName

                    bleInfoBean?.wirelessMasterLockInfo?.lockSn =
                            res.third?.properties?.wirelessMasterLockInfo?.lockSn
                }
                bleInfoBean?.wifiSsid = res.third?.properties?.wifiSsid
                bleInfoBean?.p2pInfo = res.third?.properties?.p2pInfo

                // Feeds the device name as serial number, together with the UUID and both keys,
                // into LockClient's codec; a null value from the cloud is passed through
                // unchanged.
                LockClient.I().setCodecSn(deviceBean.deviceName)

                LockClient.I().setCodecUuid(bleInfoBean?.bleDeviceUuid)

                LockClient.I().setCodecMasterKey(bleInfoBean?.masterBlekey)

                LockClient.I().setCodecSlaveKey(bleInfoBean?.slaveBlekey)

                loadDeviceInfoLd.postValue(true)
            }
            else
            {
                L.ee(TAG, "获取设备信息失败：${res.second}")
                loadDeviceInfoLd.postValue(false)
            }
        }
    }


    fun openLock()
    {
        viewModelScope.launch(Dispatchers.IO) {
            try
            {
                // Opening needs the master key together with a fresh challenge code, so without
                // the key the result is false at once.
                if (bleInfoBean?.masterBlekey.isNullOrEmpty())
                {
                    logE("开锁失败：masterBlekey为空")
                    openLockResult.postValue(false)
                    return@launch
                }

                val bleRepository = DeviceBleRepository()
                val challengeRes = bleRepository.challenge()
                if (!challengeRes.first || challengeRes.second == null)
                {
                    openLockResult.postValue(false)
                    logE("开锁失败:获取挑战码失败")
                    return@launch
                }

                val res = bleRepository.openLock(
                        challengeRes.second!!,
                        bleInfoBean?.masterBlekey!!
                )
                // Posts the lock's own boolean result, while a failed challenge or any thrown
                // exception posts false instead.
                openLockResult.postValue(res)
            }
            catch (e: Exception)
            {
                logE("开锁失败：${e.message}")
                openLockResult.postValue(false)
            }
        }
    }


    /**
     * 获取设备状态
     */
    private suspend fun getDeviceState()
    {
        try
        {
            // The first value is the success flag and the second is the state object that is
            // stored on bleInfoBean.
            val res = DeviceBleRepository().getDeviceState()
            if (!res.first)
            {
                delay(300)
                // A failed read is retried every 300 ms as a nested suspend call; mInitStopFlag is
                // not checked here, so the retries end only on success or when the coroutine is
                // cancelled.
                getDeviceState()
                return
            }

            this@MainVM.bleInfoBean?.deviceStateBean = res.second

            //刚连接上设备获取设备版本信息
            getVersion()

            mixedFunciton()
        }
        catch (e: Exception)
        {
            logE("获取设备状态失败：${e.message}")

            delay(300)
            getDeviceState()
        }
    }


    /**
     * 获取设版本信息
     */
    private suspend fun getVersion()
    {
        try
        {
            val res = DeviceBleRepository().getVersion()

            if (res.first)
            {
                this@MainVM.bleInfoBean?.versionBean = res.second

                // isInitOk is set, and InitDeviceSucessEvent is posted, only once both the state
                // and the version have been read.
                bleInfoBean?.isInitOk = true
                GlobalEventBus.post(InitDeviceSucessEvent())

                getProductSecretAndPostBattery()
            }
            else
            {
                delay(300)
                // A failed version read is retried every 300 ms in the same way as getDeviceState.
                getVersion()
            }
        }
        catch (e: Exception)
        {
            logE("获取设备版本失败：${e.message}")

            delay(300)
            getVersion()
        }
    }


    /**
     * 开始初始化数据
     * 1.  获取门锁状态
     * 2.  获取门锁版本
     * 3.  初始化电量
     * 4.  获取 product_secret
     * 5.  获取 device_secret
     * 6.  上传电量
     */
    internal fun startInit()
    {
        // Both an unloaded device and unloaded cloud info cancel the init; in the normal flow
        // bleInfoBean is already set, because connectBle refuses to connect without it.
        if (deviceBean == null || bleInfoBean == null)
        {
            L.ee(TAG, "开始初始化数据取消，参数为空")
            return
        }

        if (mInitStopFlag)
        {
            L.ee(TAG, "开始初始化数据取消，已被停止")
            return
        }

        if (mInitDisable)
        {
            L.ee(TAG, "开始初始化数据取消, 已经执行过一次")
            return
        }

        // Set before launching and never reset in this class, so the init chain runs at most once
        // for each view model.
        mInitDisable = true
        viewModelScope.launch(Dispatchers.IO) {
            getDeviceState()
        }
    }

    fun stopInit()
    {
        // Only blocks a later startInit call and makes a running chain stop at its next check; the
        // retry loops in getDeviceState and getVersion do not read this flag.
        this@MainVM.mInitStopFlag = true
    }


    /**
     * For each unlock method whose key appears in lockFunction, the support flag is set unless the
     * lock state reports that method's enable field as exactly 1. For example, if FP is listed and
     * fingerEnable is 0 or the state is missing, supportFinger becomes true; if fingerEnable is 1,
     * the flag is left as it was.
     */
    private fun mixedFunciton()
    {
        // 支持的功能
        // 密码
        if (!deviceBean.lockFunction.isNullOrEmpty() && deviceBean.lockFunction
            .contains(LockFunction.DP.key)
        )
        {
            if (this@MainVM.bleInfoBean?.deviceStateBean == null ||
                    this@MainVM.bleInfoBean?.deviceStateBean?.passwordEnable != 1
            )
            {
                this@MainVM.bleInfoBean?.supportPassword = true
            }
        }
        // 指纹识别
        if (!deviceBean.lockFunction.isNullOrEmpty() && deviceBean.lockFunction
            .contains(LockFunction.FP.key)
        )
        {
            if (this@MainVM.bleInfoBean?.deviceStateBean == null ||
                    this@MainVM.bleInfoBean?.deviceStateBean?.fingerEnable != 1
            )
            {
                this@MainVM.bleInfoBean?.supportFinger = true
            }
        }
        //nfc
        if (!deviceBean.lockFunction.isNullOrEmpty() && deviceBean.lockFunction
            .contains(
                    LockFunction.NFC.key
            )
        )
        {
            if (this@MainVM.bleInfoBean?.deviceStateBean == null ||
                    this@MainVM.bleInfoBean?.deviceStateBean?.nfcEnable != 1
            )
            {
                this@MainVM.bleInfoBean?.supportNfc = true
            }
        }

        // 人脸
        if (!deviceBean.lockFunction.isNullOrEmpty() && deviceBean.lockFunction
            .contains(
                    LockFunction.FACEID.key
            )
        )
        {
            if (this@MainVM.bleInfoBean?.deviceStateBean == null ||
                    this@MainVM.bleInfoBean?.deviceStateBean?.faceEnable != 1
            )
            {
                this@MainVM.bleInfoBean?.supportFace = true
            }
        }
        // 掌纹
        if (!deviceBean.lockFunction.isNullOrEmpty() && deviceBean.lockFunction
            .contains(
                    LockFunction.PP.key
            )
        )
        {
            if (this@MainVM.bleInfoBean?.deviceStateBean == null ||
                    this@MainVM.bleInfoBean?.deviceStateBean?.palmTextureEnable != 1
            )
            {
                this@MainVM.bleInfoBean?.supportPalmPrint = true
            }
        }
    }

    private suspend fun getProductSecretAndPostBattery()
    {
        if (mInitStopFlag)
        {
            return
        }

        // 先更新电量给界面
        if (this@MainVM.bleInfoBean?.battery == null)
        {
            this@MainVM.bleInfoBean?.battery = BleInfoBean.Battery()
        }
        // The live percentage from the lock replaces the cloud value, with 0 when the state is
        // missing, and the time is set to now so the UI and the upload carry a fresh timestamp.
        this@MainVM.bleInfoBean?.battery?.percentage = this@MainVM.bleInfoBean?.deviceStateBean?.battery ?: 0
        this@MainVM.bleInfoBean?.battery?.time = System.currentTimeMillis()
        initBatteryLd.postValue(true)

        // product_secret
        val productRes = DeviceRepository().getProductSecret(deviceBean.productId)
        if (mInitStopFlag)
        {
            return
        }

        if (!productRes.first)
        {
            return
        }

        if (productRes.third == null)
        {
            return
        }

        // Only the first product in the response is used; an empty list or a missing secret ends
        // the chain without posting anything.
        var productSecret: String? = productRes.third!!.products?.getOrNull(0)?.product_secret
        if (productSecret.isNullOrEmpty())
        {
            return
        }

        // Registers the device with the product secret, and the device_secret it returns is what
        // the battery upload is signed with.
        val syncRegisterRes = DeviceRepository().deviceSyncRegister(
                deviceBean.productId,
                deviceBean.deviceName,
                productSecret
        )
        if (mInitStopFlag)
        {
            return
        }

        if (!syncRegisterRes.first)
        {
            return
        }

        if (syncRegisterRes.third == null)
        {
            return
        }

        if (syncRegisterRes.third!!.device_secret.isEmpty())
        {
            return
        }

        // Both secrets are stored only after every check has passed, so a partial failure leaves
        // the earlier values untouched.
        this@MainVM.bleInfoBean?.productSecret = productSecret
        this@MainVM.bleInfoBean?.deviceSecret = syncRegisterRes.third!!.device_secret

        GlobalEventBus.post(InitDeviceSecretSucessEvent())

        // 上报电量
        if (mInitStopFlag)
        {
            return
        }

        // Uploads the percentage read from the lock together with the timestamp set above; the
        // result is only logged, and a failure is not retried.
        val batteryRes = DeviceRepository().uploadBattery(
                deviceBean.productId,
                deviceBean.deviceName,
                syncRegisterRes.third!!.device_secret,
                this@MainVM.bleInfoBean?.deviceStateBean?.battery ?: 0,
                this@MainVM.bleInfoBean?.battery?.time ?: 0
        )
        logV("电量上报结果 = ${batteryRes.first}")
    }

    /**
     * 获取设备秘钥
     */
    fun getDeviceSecret()
    {
        // Unlike the init chain, every failure path here posts false with null, so the observer
        // always receives an answer.
        if (bleInfoBean == null)
        {
            deviceSecretResult.postValue(false to null)
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            // bleInfoBean is a plain var, so it is checked again once the coroutine is running;
            // this path returns without posting.
            if (bleInfoBean == null)
            {
                return@launch
            }

            // product_secret
            val productRes = DeviceRepository().getProductSecret(deviceBean.productId)
            if (!productRes.first)
            {
                deviceSecretResult.postValue(false to null)
                return@launch
            }

            if (productRes.third == null)
            {
                deviceSecretResult.postValue(false to null)
                return@launch
            }

            val productSecret: String? = productRes.third!!.products?.getOrNull(0)?.product_secret
            if (productSecret.isNullOrEmpty())
            {
                deviceSecretResult.postValue(false to null)
                return@launch
            }

            val syncRegisterRes = DeviceRepository().deviceSyncRegister(
                    deviceBean.productId,
                    deviceBean.deviceName,
                    productSecret
            )

            if (!syncRegisterRes.first)
            {
                deviceSecretResult.postValue(false to null)
                return@launch
            }

            if (syncRegisterRes.third == null)
            {
                deviceSecretResult.postValue(false to null)
                return@launch
            }

            if (syncRegisterRes.third!!.device_secret.isEmpty())
            {
                deviceSecretResult.postValue(false to null)
                return@launch
            }

            bleInfoBean?.productSecret = productSecret
            bleInfoBean?.deviceSecret = syncRegisterRes.third!!.device_secret

            deviceSecretResult.postValue(true to syncRegisterRes.third!!.device_secret)
        }
    }

    /**
     * 设备在线状态轮询
     */

    fun pollingDeviceState()
    {
        // 每5秒查询一次设备是否在线
        if (deviceBean.deviceType != 1)
        {
            // Only devices whose deviceType is 1 are polled; every other type returns at once and
            // deviceOnlineState never gets a value.
            return
        }
        if (mIsPollingDeviceState)
        {
            return
        }
        mIsPollingDeviceState = true

        viewModelScope.launch(Dispatchers.IO) {
            while (isActive)
            {
                // The loop repeats every 5 seconds and ends when viewModelScope is cancelled in
                // onCleared, because isActive then becomes false.
                val onlineState = DeviceRepository().getDeviceState(deviceBean.deviceName)
                val onlineBean =
                        if (onlineState.first && onlineState.third != null) onlineState.third!!.devices else null
                // True is posted only when the first device entry reports online equal to 0; a
                // failed request or a missing list posts false.
                if (onlineBean?.get(0)?.online == 0)
                {
                    this@MainVM.deviceOnlineState.postValue(true)
                }
                else
                {
                    this@MainVM.deviceOnlineState.postValue(false)
                }
                delay(5000)
            }
        }
    }


    fun getCurrentLanguage(): String
    {
        // Needs bleInfoBean to be set and the device state to have been read, otherwise the !!
        // throws.
        return getLanguageText(bleInfoBean!!.deviceStateBean.currentLanguage)
    }

    fun getSupportLanguage(): List<Pair<Int, String>>
    {
        // An empty list from the lock gives an empty result; the entries are language codes that
        // getLanguageText turns into display names.
        if (bleInfoBean!!.deviceStateBean.supportedLanguage.isEmpty())
        {
            return ArrayList()
        }

        val list = ArrayList<Pair<Int, String>>()

        for (languageType: Int? in bleInfoBean!!.deviceStateBean.supportedLanguage)
        {
            // Code 255 entries are skipped, so [0, 2, 255] becomes [(0, "中文"), (2, "English")].
            if (languageType == 255)
            {
                continue
            }

            val languageText = getLanguageText(languageType!!)
            list.add(languageType to languageText)
        }

        return list
    }


    /**
     *  0-s  简体中文
     *  1-s  日语
     *  2-s  英语
     *  3-s  俄语
     *  4-f  法语
     *  5-s  德语
     *  6-s  葡萄牙语
     *  7-s  西班牙语
     *  8-s  阿拉伯
     *  9-s  越南语
     *  10-s 马来语
     *  11-s 泰语
     *  12-s 印尼语
     *  13-s 菲律宾语
     *  14-s 韩语
     */
    private fun getLanguageText(type: Int): String
    {
        // Codes 0 to 14 map to each language's own name, and any other code falls back to the
        // app's bl_unknown string.
        return when (type)
        {
            0 -> "中文"
            1 -> "日本語"
            2 -> "English"
            3 -> "русский язык"
            4 -> "français"
            5 -> "Deutsch"
            6 -> "português"
            7 -> "español"
            8 -> "العربية"
            9 -> "Tiếng Việt"
            10 -> "Bahasa Malaysia"
            11 -> "ภาษาไทย"
            12 -> "Bahasa Indonesia"
            13 -> "Filipino"
            14 -> "한국어"
            else -> getApplication<Application>().getString(R.string.bl_unknown)
        }
    }

    /**
     * 获取资源文字
     */
    fun getString(resId: Int): String
    {
        // Resolves the string through the application context, so it is available without an
        // Activity.
        return getApplication<Application>().getString(resId)
    }
}
