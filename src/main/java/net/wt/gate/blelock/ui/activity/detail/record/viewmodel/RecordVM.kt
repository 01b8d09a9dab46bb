/*
 * Loads lock access records from DeviceLogRepository on IO coroutines and publishes them through
 * LiveData. postLatestRecordsData builds a preview of at most three records and caches the
 * network, device and merged lists in fields, with flags that later calls check. postLocalDevLog
 * and postNetworkLog feed one shared pair of paged-list channels. Each repository call is chosen
 * by whether the first two characters of the device name equal DeviceCategory.DL.key. Each call
 * returns a Triple of success flag, error message and record list.
 */
package net.wt.gate.blelock.ui.activity.detail.record.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.wt.gate.blelock.data.bean.ViewRecordBean
import net.wt.gate.blelock.repository.DeviceLogRepository
import net.wt.gate.common.constant.DeviceCategory
import net.wt.gate.common.utils.SingleLiveEvent

class RecordVM : ViewModel() {
    private val _latestLogDataSuccess: MutableLiveData<List<ViewRecordBean>> = MutableLiveData()
    private val _latestLogDataFail: SingleLiveEvent<String> = SingleLiveEvent()
    private val _logDataSuccess: MutableLiveData<List<ViewRecordBean>> = MutableLiveData()
    private val _logDataFail: SingleLiveEvent<String> = SingleLiveEvent()

    val latestLogDataSuccess: LiveData<List<ViewRecordBean>> = _latestLogDataSuccess
    val latestLogDataFail: LiveData<String> = _latestLogDataFail
    val logDataSuccess: LiveData<List<ViewRecordBean>> = _logDataSuccess
    val logDataFail: LiveData<String> = _logDataFail

    /**
     * Cached source lists; they are reused across calls to postLatestRecordsData.
     */
    private val mNetworkLog = mutableListOf<ViewRecordBean>()
    private val mDeviceLog = mutableListOf<ViewRecordBean>()
    private val mMergeLog = mutableListOf<ViewRecordBean>()
    private var mDeviceLogRepository = DeviceLogRepository()
    /**
     * These flags are only ever set to true, so once a source loads successfully, it is never
     * fetched again by this ViewModel.
     */
    private var mIsGetDeviceLog = false
    private var mIsGetNetworkLog = false
    private var mIsMergeLog = false


    /**
     * 获取最新3条日志 自动模式
     * isConnectDevice 是否连接设备
     * deviceName 日志来源详细设备名
     */
    fun postLatestRecordsData(deviceName: String, suportCateye: Boolean, isConnectDevice: Boolean) {
        // Once a merge exists, each later call reposts the same cached list object without
        // touching the repository.
        if (mIsMergeLog) {
            _latestLogDataSuccess.postValue(mMergeLog)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // DL devices without cateye only have local device logs
            if (deviceName.substring(0, 2) == DeviceCategory.DL.key && !suportCateye) {
                // When the device is not connected, nothing is posted at all, not even a failure.
                if (!isConnectDevice) return@launch
                // Page 1 with size 3, so the device itself supplies the preview directly, with no
                // merge step.
                val result = mDeviceLogRepository.getLocalUser2Log(deviceName, 1, 3)
                if (result.first) {
                    mMergeLog.clear()
                    mMergeLog.addAll(result.third ?: emptyList())
                    mIsMergeLog = true
                    _latestLogDataSuccess.postValue(mMergeLog)
                } else {
                    _latestLogDataFail.postValue(result.second)
                }
                return@launch
            }
            // A failed network fetch leaves the flag false and posts no error, so the next call
            // retries it.
            if (!mIsGetNetworkLog) {
                val result = if (deviceName.substring(0, 2) != DeviceCategory.DL.key) {
                    mDeviceLogRepository.getUserLastNetworkLog(deviceName, 2, 3)
                } else {
                    mDeviceLogRepository.getUser2LastNetworkLog(deviceName, 2, 3)
                }
                if (result.first) {
                    mNetworkLog.clear()
                    result.third?.apply { mNetworkLog.addAll(this) }
                    mIsGetNetworkLog = true
                }
            }
            // Device records can only be read while connected; otherwise this source stays
            // unloaded.
            if (!mIsGetDeviceLog && isConnectDevice) {
                val result = if (deviceName.substring(0, 2) == DeviceCategory.DL.key) {
                    mDeviceLogRepository.getLocalUser2Log(deviceName, 1, 3)
                } else {
                    mDeviceLogRepository.getLocalUserLog(deviceName, 1, 3)
                }
                if (result.first) {
                    mDeviceLog.clear()
                    result.third?.apply { mDeviceLog.addAll(this) }
                    mIsGetDeviceLog = true
                }
            }
            if (mIsGetDeviceLog && mIsGetNetworkLog) {
                val logList = mutableListOf<ViewRecordBean>()
                logList.addAll(mDeviceLog)
                // Only network records whose controlsType is 1 join the merge; device records are
                // all kept.
                logList.addAll(mNetworkLog.filter { it.controlsType == 1 })
                if (logList.size > 1) {
                    logList.sortByDescending { it.time }
                }
                mMergeLog.clear()
                if (logList.isNotEmpty()) {
                    // For example, 2 device records plus 3 matching network records give 5
                    // entries; sorted newest first, the first 3 are kept. With only 2 entries,
                    // both are kept.
                    mMergeLog.addAll(logList.subList(0, if (logList.size < 3) logList.size else 3))
                }
                // An empty merge still counts as done, so later calls repost the empty list.
                mIsMergeLog = true
                _latestLogDataSuccess.postValue(mMergeLog)
                return@launch
            }
            // When only one source has loaded, its list is posted unmerged and mIsMergeLog stays
            // false, so a later call retries the missing source.
            if (mIsGetNetworkLog) {
                _latestLogDataSuccess.postValue(mNetworkLog)
                return@launch
            }
            if (mIsGetDeviceLog) {
                _latestLogDataSuccess.postValue(mDeviceLog)
                return@launch
            }
        }
    }

    /**
     * 获取设备日志
     */
    fun postLocalDevLog(deviceName: String, page: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (deviceName.substring(0, 2) == DeviceCategory.DL.key) {
                mDeviceLogRepository.getLocalUser2Log(deviceName, page, pageSize)
            } else {
                mDeviceLogRepository.getLocalUserLog(deviceName, page, pageSize)
            }
            // The error text goes to the fail channel, and the current list is left as it was.
            if (!result.first) {
                _logDataFail.postValue(result.second)
                return@launch
            }
            // Page 1 replaces whatever list is held.
            if (page == 1) {
                _logDataSuccess.postValue(result.third)
                return@launch
            }
            // Later pages copy the held list and append to it; for example, 20 held plus a page of
            // 10 gives 30. A null page leaves the list the same.
            val mList = _logDataSuccess.value?.toMutableList() ?: mutableListOf()
            result.third?.apply { mList.addAll(this) }
            _logDataSuccess.postValue(mList.toList())
        }
    }

    /**
     * 获取网关日志
     * page 从1开始
     * type 指传给服务收的参数
     */
    fun postNetworkLog(deviceName: String, type: Int, page: Int, pageSize: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (deviceName.substring(0, 2) == DeviceCategory.DL.key) {
                mDeviceLogRepository.getUser2NetworkLog(deviceName, type, page, pageSize)
            } else {
                mDeviceLogRepository.getUserNetworkLog(deviceName, type, page, pageSize)
            }
            if (!result.first) {
                _logDataFail.postValue(result.second)
                return@launch
            }
            if (page == 1) {
                // This shares _logDataSuccess with postLocalDevLog, so a page above 1 appends to
                // whichever source's list was posted last.
                _logDataSuccess.postValue(result.third)
                return@launch
            }
            val mList = _logDataSuccess.value?.toMutableList() ?: mutableListOf()
            result.third?.apply { mList.addAll(this) }
            _logDataSuccess.postValue(mList.toList())
        }
    }

}
