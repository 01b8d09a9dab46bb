/*
 * Runs network provisioning for a device on an IO coroutine and reports each stage through
 * progressStatus as a pair of a stage code and a display message. The stored Wi-Fi name and
 * password are sent through the repository first. Only if that succeeds does it fetch the product
 * secret, register the device, report SET_NETWORK_FINISH, upload the SSID and, on a true upload
 * result, report BIND_SUCCESS. Any exception along the way becomes a SET_NETWORK_FAIL report
 * carrying the exception text.
 */
package net.wt.gate.main.ui.activity.bind.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.wt.gate.common.data.sp.WiFiSP
import net.wt.gate.common.extend.getString
import net.wt.gate.main.R
import net.wt.gate.main.repository.BleLockBindRepository
import net.wt.gate.main.ui.widget.SingleLiveEvent
import net.yt.lib.log.L

class BindNetworkSettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "BindNetworkSettingsViewModel"

    private val mRepository by lazy { BleLockBindRepository() }

    /** 状态 */
    val progressStatus = SingleLiveEvent<Pair<Int, String>>()

    /**
     * The status updates use postValue because this body runs on an IO thread. If setWifi returns
     * false, no further status follows the first SET_NETWORK report.
     */
    fun setWifi(productId: String, sn: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // UI START
                progressStatus.postValue(SET_NETWORK to getString(R.string.main_configuring_the_network))
                val wifiName = WiFiSP.wifiName
                val wifiPwd = WiFiSP.wifiPassword
                val setWifiResult = mRepository.setWifi(wifiName, wifiPwd)
                if (setWifiResult) {
                    val productPwd = mRepository.getProductSecret(productId)
                    // 设备同步注册
                    val syncResult = mRepository.deviceSyncRegister(productId, sn, productPwd)
                    // UI END
                    progressStatus.postValue(SET_NETWORK_FINISH to getString(R.string.main_network_configuration_complete))
                    // This upload runs after SET_NETWORK_FINISH has already been posted. An
                    // observer therefore sees the network step as finished even when the upload
                    // then returns false, which posts nothing more.
                    val uploadResult = mRepository.uploadWifiSSID(productId, sn, syncResult, WiFiSP.wifiName)
                    if (uploadResult) {
                        progressStatus.postValue(BIND_SUCCESS to getString(R.string.main_the_network_is_set_successfully))
                    }
                }
            } catch (e: Exception) {
                // This catch covers every repository call above, so a throw at any step ends the
                // sequence with a single fail report.
                L.ee(TAG, "配网失败 = $e")
                progressStatus.postValue(SET_NETWORK_FAIL to e.toString())
            }
        }
    }

    /**
     * These values are the first element of each progressStatus pair.
     */
    companion object {
        /**
         * 正在设置
         */
        const val SET_NETWORK = 1

        /**
         * 设置完成
         */
        const val SET_NETWORK_FINISH = 2

        /**
         * 设置失败
         */
        const val SET_NETWORK_FAIL = 3

        /**
         * 绑定成功
         */
        const val BIND_SUCCESS = 4
    }
}
