/*
 * Loads a user's family list and one family's devices on the IO dispatcher through fresh
 * repository instances. Each result is reported on its own success and failure SingleLiveEvent
 * streams, which are exposed read-only as LiveData. The repositories return a Triple of success
 * flag, error message and data. postValue is used because results are posted from a background
 * thread. When the ViewModel is cleared, it passes itself to OkhttpPlus cancel.
 */
package net.wt.gate.main.ui.activity.main.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.wt.gate.common.data.bean.DeviceBean
import net.wt.gate.common.data.bean.FamilyBean
import net.wt.gate.common.extend.getString
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.main.R
import net.wt.gate.main.repository.DeviceRepository
import net.wt.gate.main.repository.FamilyRepository
import net.yt.lib.log.L

class DeviceVM(application: Application) : AndroidViewModel(application) {
    internal val TAG = "DeviceVM"

    private val _familyListSuccess = SingleLiveEvent<List<FamilyBean>>()
    val familyListSuccess: LiveData<List<FamilyBean>>
        get() = _familyListSuccess
    private val _familyListFail = SingleLiveEvent<String>()
    val familyListFail: LiveData<String>
        get() = _familyListFail

    fun postFamilyList() {
        viewModelScope.launch(Dispatchers.IO) {
            val repository = FamilyRepository()
            // The Triple is read positionally: first is success, second is the error message,
            // third is the family list.
            val triple = repository.getFamilyList()
            val isSuccess = triple.first
            val errorMsg = triple.second
            val familyList = triple.third
            if (isSuccess) {
                _familyListSuccess.postValue(familyList)
            } else {
                // When the repository gives no message, a string resource is shown instead.
                _familyListFail.postValue(errorMsg ?: getString(R.string.main_login_fail))
            }
        }
    }

    private val _familyDeviceSuccess = SingleLiveEvent<DeviceBean?>()
    val familyDeviceSuccess: LiveData<DeviceBean?>
        get() = _familyDeviceSuccess
    internal val _familyDeviceFail = SingleLiveEvent<String>()
    val familyDeviceFail: LiveData<String>
        get() = _familyDeviceFail

    fun getFamilyDeviceListByFamilyId(homeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val repository = DeviceRepository()
            val triple = repository.getFamilyDeviceListByFamilyId(homeId)
            val isSuccess = triple.first
            val errorMsg = triple.second
            val list = triple.third
            if (isSuccess) {
                // Both branches post on the success stream, so a successful call with no data
                // still emits null. Passing that null to DeviceAdapter.refreshData empties the
                // list.
                if (list != null) {
                    _familyDeviceSuccess.postValue(list)
                } else {
                    _familyDeviceSuccess.postValue(null)
                }
            } else {
                L.ee(TAG, "获取家庭设备列表报错: $errorMsg")
                // Unlike the family list, no fallback text is used here, so errorMsg is posted
                // exactly as the repository returned it.
                _familyDeviceFail.postValue(errorMsg)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        OkhttpPlus.instance().cancel(this)
    }
}
