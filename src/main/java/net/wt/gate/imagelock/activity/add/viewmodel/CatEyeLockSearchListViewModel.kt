/*
 * Runs a BLE scan through BleManager and keeps a list of devices whose scan record holds one of
 * two hex markers with a fixed two-byte tag just before it. Every device reported by onLeScan, and
 * every entry of the final result list, goes through filterAddDevice, which replaces an entry with
 * the same mac or appends a new one, posting the list on scaning when the list was not empty
 * beforehand. When the scan ends, the accumulated list is posted on scanFinished. onCleared drops
 * pending handler messages and stops any running scan.
 */
package net.wt.gate.imagelock.activity.add.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import java.util.ArrayList
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.utils.HexHelper

class CatEyeLockSearchListViewModel : ViewModel() {
    val scanFinished = SingleLiveEvent<List<BleDevice>>()
    val scaning = SingleLiveEvent<List<BleDevice>>()
    /**
     * Filled only by filterAddDevice and never cleared, so devices from earlier scan() calls stay
     * in it; the same list object is posted on both events.
     */
    private val currentScaningDevices = ArrayList<BleDevice>()
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onCleared() {
        super.onCleared()
        mHandler.removeCallbacksAndMessages(null)
        BleManager.getInstance().cancelScan()
    }

    fun scan() {
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
            }

            override fun onLeScan(bleDevice: BleDevice) {
                super.onLeScan(bleDevice)
                filterAddDevice(bleDevice)
            }

            override fun onScanning(result: BleDevice) {
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                for (bleDevice in scanResultList) {
                    filterAddDevice(bleDevice)
                }
                // Posts the accumulated list rather than scanResultList, so only devices that
                // passed the filter are reported.
                scanFinished.postValue(currentScaningDevices)
            }
        })
    }

    fun cancelScan() {
        BleManager.getInstance().cancelScan()
    }

    fun filterAddDevice(bleDevice: BleDevice?) {
        if (bleDevice == null) return
        if (TextUtils.isEmpty(bleDevice.name)) return
        if (bleDevice.scanRecord == null) return
        // The scan record becomes a hex string, so each byte takes two characters and every index
        // below counts characters.
        val manData = HexHelper.bytesToHexString(bleDevice.scanRecord)!!
        var targetStart = -1
        if (manData.contains("10ABAB")) {
            targetStart = manData.indexOf("10ABAB")
        } else if (manData.contains("10D9D9")) {
            targetStart = manData.indexOf("10D9D9")
        }
        // Rejects both the no-marker case (-1) and a marker too close to the start to have a
        // prefix; for example, a marker at index 10 gives the prefix substring(6, 10).
        if (targetStart < 4) {
            return
        }
        // The two bytes right before the marker must decode to "YT"
        val s = manData.substring(targetStart - 4, targetStart)
        val s2 = HexHelper.hexStr2Str(s)
        if (s2 != "YT") return
        if (currentScaningDevices.isEmpty()) {
            currentScaningDevices.add(bleDevice)
        } else {
            val size = currentScaningDevices.size
            var repeat = false
            // Devices are matched by mac, so a device seen again replaces its older entry in place
            // and keeps its position in the list.
            for (i in 0 until size) {
                if (currentScaningDevices[i].mac == bleDevice.mac) {
                    currentScaningDevices[i] = bleDevice
                    repeat = true
                    scaning.postValue(currentScaningDevices)
                    break
                }
            }
            if (!repeat) {
                currentScaningDevices.add(bleDevice)
                scaning.postValue(currentScaningDevices)
            }
        }
    }
}
