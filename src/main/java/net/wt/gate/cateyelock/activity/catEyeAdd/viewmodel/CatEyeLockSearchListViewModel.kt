/*
 * Scans for Bluetooth LE devices through BleManager and keeps only those whose scan record carries
 * a marker preceded by the expected two bytes, collecting them in currentScaningDevices. scan()
 * registers a callback: each onLeScan result, and at the end every entry of the final result list,
 * passes through filterAddDevice. That method updates the shared list in place and posts it to
 * scaning, and onScanFinished then posts the same list to scanFinished. onCleared drops anything
 * queued on the handler and cancels the scan.
 */
package net.wt.gate.cateyelock.activity.catEyeAdd.viewmodel

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice

import net.wt.gate.cateyelock.utils.HexHelper
import net.wt.gate.common.utils.SingleLiveEvent

class CatEyeLockSearchListViewModel : ViewModel() {

    // 扫描结束,把当前找到的列表回调
    val scanFinished = SingleLiveEvent<List<BleDevice>>()

    // 当前扫描中的设备
    val scaning = SingleLiveEvent<List<BleDevice>>()

    private val currentScaningDevices: MutableList<BleDevice> = mutableListOf()
    /**
     * Bound to the main looper; onCleared removes everything queued on it.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onCleared() {
        super.onCleared()
        mHandler.removeCallbacksAndMessages(null)
        BleManager.getInstance().cancelScan()
    }

    // 扫描设备
    fun scan() {
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
            }

            override fun onScanning(result: BleDevice) {
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {

                scanResultList.forEach {
                    filterAddDevice(it)
                }

                // postValue delivers on the main thread, so this can be called from the scan
                // callback.
                scanFinished.postValue(currentScaningDevices)
            }

            override fun onLeScan(bleDevice: BleDevice?) {
                super.onLeScan(bleDevice)
                filterAddDevice(bleDevice)
            }
        })
    }

    fun cancelScan() {
        BleManager.getInstance().cancelScan()
    }

    // 过滤掉不符合条件的设备,并添加到设备列表中
    fun filterAddDevice(device: BleDevice?) {
        // 设备名为空的跳过
        if (device == null || TextUtils.isEmpty(device.getName())) {
            return
        }
        // 没有扫描记录的跳过
        if (device.getScanRecord() == null) {
            return
        }
        // The raw scan record bytes become a hex string, two characters per byte, so all the index
        // arithmetic below counts hex characters.
        val deviceScanRecord = HexHelper.bytesToHexString(device.getScanRecord())!!

        // Only the first occurrence of either marker is used, and "10ABAB" is checked before
        // "10D9D9".
        val startIndex = if (deviceScanRecord.contains("10ABAB")) {
            deviceScanRecord.indexOf("10ABAB")
        } else if (deviceScanRecord.contains("10D9D9")) {
            deviceScanRecord.indexOf("10D9D9")
        } else {
            -1
        }

        // The two bytes before the marker need four hex characters, so the marker must start at
        // index 4 or later. For example, a marker at index 2 is skipped, and one at index 10 reads
        // substring(6, 10). A missing marker (-1) is also rejected here.
        if (startIndex < 4) {
            return
        }
        val utf8String = HexHelper.hexStr2Str(deviceScanRecord.substring(startIndex - 4, startIndex))
        if (utf8String != "YT") {
            return
        }

        // The first match is stored and posted to scaning right away.
        if (currentScaningDevices.isEmpty()) {
            currentScaningDevices.add(device)
            scaning.postValue(currentScaningDevices)
            return
        }

        // The list is deduplicated by MAC address: a device whose MAC is already present replaces
        // that entry, and otherwise it is appended once the loop reaches the last index. For
        // example, with [A, B], a new reading from B replaces index 1, and a new device C is added
        // when index is 1.
        for (index in 0 until currentScaningDevices.size) {
            if (currentScaningDevices[index].mac == device.mac) {
                // 如果已经有了,替换掉原来的设备
                currentScaningDevices[index] = device
                scaning.postValue(currentScaningDevices)
                break
            } else {
                // 如果循环到最后一个了,还没有找到相同的mac地址,就添加进去
                if (index == currentScaningDevices.size - 1) {
                    currentScaningDevices.add(device)
                    scaning.postValue(currentScaningDevices)
                    break
                } else {
                    continue
                }
            }
        }
    }
}
