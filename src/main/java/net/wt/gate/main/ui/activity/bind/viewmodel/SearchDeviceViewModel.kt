/*
 * Searches for nearby BLE devices that pass BleLockFilter and reports progress through two events:
 * stateResult carries state codes and deviceResult carries the collected device list. startScan
 * first checks that Bluetooth is enabled, that runtime permissions are granted and that the GPS
 * provider is on, posting a specific failure code and returning on the first check that fails.
 * During the scan, matching devices are added from each advertisement callback and again from the
 * final result list, deduplicated by MAC address. When the scan ends it posts FINISH_HAS_DEVICE or
 * FINISH_NO_DEVICE. stopScan cancels only while the scanning flag is set.
 */
package net.wt.gate.main.ui.activity.bind.viewmodel

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig

import net.wt.gate.main.ui.widget.SingleLiveEvent
import net.wt.gate.main.util.BleLockFilter
import net.yt.lib.log.L

class SearchDeviceViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "SearchDeviceViewModel"

    /** 搜索状态 */
    val stateResult = SingleLiveEvent<Int>()

    /** 扫描结果 */
    val deviceResult = SingleLiveEvent<List<BleDevice>>()

    /** 正在扫描中 */
    private var isScanDevice = false

    /** 扫描到新设备 */
    private var isDiscoverDevice = false

    /** 搜索到设备列表 */
    private val mDeviceList = arrayListOf<BleDevice>()

    /**
     * Reads the latest stateResult value, so it is true only once onScanFinished has posted one of
     * the two finish codes. Because postValue delivers asynchronously, the value can briefly lag
     * behind the callback.
     */
    fun isScanFinish(): Boolean = stateResult.value == FINISH_NO_DEVICE || stateResult.value == FINISH_HAS_DEVICE

    /**
     * 开始搜索
     */
    fun startScan() {
        // Resetting here keeps a previous run's discoveries from producing FINISH_HAS_DEVICE for
        // this run.
        isDiscoverDevice = false
        mDeviceList.clear()

        when {
            !BleManager.getInstance().isBlueEnable -> {
                // 判断蓝牙打开
                stateResult.postValue(NOT_ENABLE_BLUE)
                return
            }
            else -> {
                // 检查权限, Android 12 及以上还需蓝牙权限
                val permissions = mutableListOf<String>()
                // On Android 12 and later, three Bluetooth permissions are required in addition to
                // fine location. Older versions check only fine location. The first permission
                // that is not granted stops the method with NOT_PERMISSION.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                    permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
                    permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                }
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
                for (pm in permissions) {
                    if (ContextCompat.checkSelfPermission(getApplication(), pm) != PackageManager.PERMISSION_GRANTED) {
                        stateResult.postValue(NOT_PERMISSION)
                        return
                    }
                }

                // 检查GPS 是否开启
                val locationManager = ContextCompat.getSystemService(getApplication(), LocationManager::class.java)
                // A missing location service is reported the same way as a disabled GPS provider.
                if (locationManager == null) {
                    stateResult.postValue(NOT_GPS)
                    return
                } else {
                    if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        stateResult.postValue(NOT_GPS)
                        return
                    }
                }

                stateResult.postValue(SEARCHING)
            }
        }

        // The timeout is 30000 ms, or 30 seconds. The rule is installed on the shared BleManager
        // instance, so it also stays in effect for any later scans that use it.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(30000L)
            .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
        // The flag is set before scanning so that stopScan can cancel the scan. Only
        // onScanFinished clears it.
        isScanDevice = true
        mDeviceList.clear()
        BleManager.getInstance().scan(object : BleScanCallback() {

            override fun onScanStarted(success: Boolean) {
                // 开始扫描了
            }

            override fun onLeScan(bleDevice: BleDevice) {
                bleDevice.let { bd ->
                    if (BleLockFilter.filterMode(bd.scanRecord)) {
                        // Deduplication is by MAC address. For example, if device A is already
                        // listed and A advertises again, nothing is added and nothing is posted.
                        val macs = mDeviceList.map { it.mac }
                        L.ii(TAG, "onScanning 搜索到需要的目标设备 => ${bd.mac}")
                        if (!macs.contains(bd.mac)) {
                            mDeviceList.add(bd)
                            isDiscoverDevice = true
                            deviceResult.postValue(mDeviceList)
                        }
                    }
                }
            }

            override fun onScanning(bleDevice: BleDevice) {
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                isScanDevice = false
                // The final list is filtered again. Devices already added by onLeScan are skipped
                // by MAC, so a device reported in both places appears only once.
                val result = scanResultList.filter { sr -> BleLockFilter.filterMode(sr.scanRecord) }
                if (result.isNotEmpty()) {
                    val macs = mDeviceList.map { it.mac }
                    var upFlag = false
                    result.forEach { device ->
                        L.ii(TAG, "onScanning 搜索到需要的目标设备 => ${device.mac}")
                        if (!macs.contains(device.mac)) {
                            mDeviceList.add(device)
                            upFlag = true
                            isDiscoverDevice = true
                        }
                    }
                    // At most one list update is posted here, and only when the final list
                    // contributed at least one new device.
                    if (upFlag) {
                        deviceResult.postValue(mDeviceList)
                    }
                }
                // 搜索停止, 根据结果发送消息
                if (isDiscoverDevice) {
                    // 搜索到设备
                    stateResult.postValue(FINISH_HAS_DEVICE)
                } else {
                    // 没有搜索到设备
                    stateResult.postValue(FINISH_NO_DEVICE)
                }
            }
        })
    }

    /**
     * Because the flag is cleared only in onScanFinished, calling this before startScan, or after
     * the scan has ended, does nothing.
     */
    fun stopScan() {
        if (isScanDevice) {
            BleManager.getInstance().cancelScan()
        }
    }

    /**
     * These are the values of stateResult. Codes 1 to 4 come from startScan, and codes 5 and 6
     * come from onScanFinished.
     */
    companion object {
        /**
         * 蓝牙未打开
         */
        const val NOT_ENABLE_BLUE = 1

        /**
         * 未授权权限
         */
        const val NOT_PERMISSION = 2

        /**
         * 没有开启gps
         */
        const val NOT_GPS = 3

        /**
         * 正在搜索设备
         */
        const val SEARCHING = 4

        /**
         * 停止搜索 并且 没有搜索到设备
         */
        const val FINISH_NO_DEVICE = 5

        /**
         * 停止搜索 切 搜索到设备
         */
        const val FINISH_HAS_DEVICE = 6
    }
}
