/*
 * Loads a lock device's details over HTTP and exposes each outcome as LiveData for a screen to
 * observe. Each post method builds a JSON body, enqueues a Retrofit call through mHttpList and
 * keeps that call in a field. Its callback then posts the parsed result or a failure message to a
 * private holder behind a read-only property. A successful device-info response with all wifi data
 * chains into the firmware-update query. The update agreement reads wifiSn from that stored device
 * info, so postCatEyeDeviceInfo must succeed before postAgreeWifiOta has a serial to send.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.wt.gate.common.extend.notNullLet
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.AlertMsgBean
import net.wt.gate.imagelock.bean.CatEyeUserBean
import net.wt.gate.imagelock.bean.DeviceInfoBean
import net.wt.gate.imagelock.bean.WifiOtaInfoBean
import net.wt.gate.imagelock.net.HttpCodeConstant
import net.wt.gate.imagelock.net.HttpList
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class LockDetailViewModel : ViewModel() {

    /**
     * Each field holds only the most recent call of its kind; a second request replaces the
     * reference, so onCleared can cancel only the latest one.
     */
    private var deviceInfoCall: Call<Result<DeviceInfoBean>>? = null
    private var alertMsgCall: Call<Result<List<AlertMsgBean>>>? = null
    private var wifiOtaInfoCall: Call<Result<WifiOtaInfoBean>>? = null
    private var agreeWifiOtaCall: Call<Result<Any>>? = null
    private var getUserCall: Call<Result<List<CatEyeUserBean>>>? = null

    /**
     * Cancels the last request of each kind when the ViewModel is discarded; a field that was
     * never set is null and skipped.
     */
    override fun onCleared() {
        super.onCleared()
        deviceInfoCall?.cancel()
        alertMsgCall?.cancel()
        wifiOtaInfoCall?.cancel()
        agreeWifiOtaCall?.cancel()
        getUserCall?.cancel()
    }

    /**
     * Retrofit service that every request in this class goes through; it is public, so other code
     * can reach the same instance.
     */
    val mHttpList: HttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
    private val _deviceInfoResult = SingleLiveEvent<DeviceInfoBean>()
    val deviceInfoResult: LiveData<DeviceInfoBean>
        get() = _deviceInfoResult

    private val _deviceInfoFailResult = SingleLiveEvent<String>()
    val deviceInfoFailResult: LiveData<String>
        get() = _deviceInfoFailResult

    private val _noSetWiFi = SingleLiveEvent<Int>()
    val noSetWiFi: LiveData<Int>
        get() = _noSetWiFi

    private val _alertMsgListResult = SingleLiveEvent<List<AlertMsgBean>>()
    val alertMsgListResult: LiveData<List<AlertMsgBean>>
        get() = _alertMsgListResult

    private val _alertMsgListFailResult = SingleLiveEvent<String>()
    val alertMsgListFailResult: LiveData<String>
        get() = _alertMsgListFailResult

    private val _wifiOta = SingleLiveEvent<WifiOtaInfoBean>()
    val wifiOta: LiveData<WifiOtaInfoBean>
        get() = _wifiOta

    /**
     * A plain MutableLiveData, so the last count stays as its value and a newly subscribed
     * observer receives it.
     */
    private val _userSize = MutableLiveData<Int>()
    val userSize: LiveData<Int> = _userSize

    fun postCatEyeDeviceInfo(deviceSn: String) {
        val json = JSONObject().apply {
            put("deviceSn", deviceSn)
        }
        deviceInfoCall = mHttpList.getDeviceInfo(HttpRequestBody.createJson(json))
        deviceInfoCall?.enqueue(object : HttpCallback2<Result<DeviceInfoBean>>() {
            override fun onResult(
                call: Call<Result<DeviceInfoBean>>?,
                response: Response<Result<DeviceInfoBean>>?
            ) {
                // A missing body posts a failure, as the alert list handler does.
                // The other onResult handlers post nothing in that case.
                val result = response?.body()
                if (result != null) {
                    // The not-configured code is checked before isFailCode, so it reaches
                    // _noSetWiFi instead of the failure message even if isFailCode would also
                    // match it.
                    if (result.code == HttpCodeConstant.DEVICE_NO_SET_WIFI_NETWORK) {
                        //code：3006 说明设备未配网
                        _noSetWiFi.postValue(result.code)
                    } else if (isFailCode(result.code)) {
                        _deviceInfoFailResult.postValue(result.msg)
                    } else {
                        // A success code still counts as failure unless data and all three wifi
                        // fields are present; for example, data with wifiSn and wifiModel but a
                        // null wifiVersion posts the failure text and starts no OTA query.
                        if (result.data != null && result.data.wifiSn != null && result.data.wifiModel != null && result.data.wifiVersion != null) {
                            // Starts the firmware-update query before the device info is posted;
                            // the two proceed independently, and _wifiOta fires only if that query
                            // later returns the update code.
                            notNullLet(
                                result.data.wifiSn,
                                result.data.wifiModel,
                                result.data.wifiVersion
                            ) { wifiSn, wifiModel, wifiVersion ->
                                postWifiOtaInfo(wifiSn, wifiModel, wifiVersion)
                            }
                            _deviceInfoResult.postValue(result.data)
                        } else {
                            _deviceInfoFailResult.postValue("获取设备信息失败")
                        }
                    }
                } else {
                    _deviceInfoFailResult.postValue("获取设备信息失败")
                }
            }

            override fun onNetworkFailure(call: Call<Result<DeviceInfoBean>>?, t: Throwable) {
                // The throwable's message is appended to the fixed text; a null message makes
                // Kotlin append the literal word null.
                _deviceInfoFailResult.postValue("获取设备信息失败: " + t.message)
            }
        })
    }


    /**
     * page and pageSize are sent as given with no range check, and each response replaces the
     * posted list rather than adding to the previous page.
     */
    fun postAlertMsgList(wifiSn: String, page: Int, pageSize: Int) {
        val json = JSONObject().apply {
            put("wifiSn", wifiSn)
            put("page", page)
            put("pageSize", pageSize)
        }
        alertMsgCall = mHttpList.alertMsgList(HttpRequestBody.createJson(json))
        alertMsgCall?.enqueue(object : HttpCallback2<Result<List<AlertMsgBean>>>() {
            override fun onResult(
                call: Call<Result<List<AlertMsgBean>>>?,
                response: Response<Result<List<AlertMsgBean>>>
            ) {
                val result = response.body()
                if (result != null) {
                    if (isFailCode(result.code)) {
                        _alertMsgListFailResult.postValue(result.msg)
                    } else {
                        // data is posted as received, so observers can get null when the body
                        // carries a success code but no list.
                        _alertMsgListResult.postValue(result.data)
                    }
                } else {
                    _alertMsgListFailResult.postValue("获取警报信息失败")
                }
            }

            override fun onNetworkFailure(call: Call<Result<List<AlertMsgBean>>>?, t: Throwable) {
                _alertMsgListFailResult.postValue("获取警报信息失败: " + t.message)
            }

        })
    }

    /**
     * Called from the device-info handler and also public, so it can be started directly with
     * known wifi values.
     */
    fun postWifiOtaInfo(wifiSn: String, wifiModel: String, wifiVersion: String) {
        val json = JSONObject().apply {
            put("wifiSn", wifiSn)
            put("wifiModel", wifiModel)
            put("wifiVersion", wifiVersion)
        }
        wifiOtaInfoCall = mHttpList.getWifiOtaInfo(HttpRequestBody.createJson(json))
        wifiOtaInfoCall?.enqueue(object : HttpCallback2<Result<WifiOtaInfoBean>>() {
            override fun onResult(
                call: Call<Result<WifiOtaInfoBean>>?,
                response: Response<Result<WifiOtaInfoBean>>
            ) {
                val result = response.body()
                if (result != null) {
                    // Any other code, including a failure, is dropped, as is a network failure, so
                    // wifiOta observers hear nothing when no update exists or the query fails.
                    if (result.code == HttpCodeConstant.NEED_UPDATE_WIFI_OTA) {
                        //code：7006 说明该设备有WiFi固件更新
                        _wifiOta.postValue(result.data)
                    }
                }
            }

            override fun onNetworkFailure(call: Call<Result<WifiOtaInfoBean>>?, t: Throwable?) {

            }
        })
    }

    fun postAgreeWifiOta() {
        val json = JSONObject().apply {
            // If no device info has been delivered yet, value is null, and org.json's put removes
            // the key for a null value, so the body is sent without wifiSn.
            put("wifiSn", deviceInfoResult.value?.wifiSn)
        }
        agreeWifiOtaCall = mHttpList.agreeWifiOta(HttpRequestBody.createJson(json))
        // Both callbacks are empty, so neither the server's answer nor a failure reaches any
        // observer.
        agreeWifiOtaCall?.enqueue(object : HttpCallback2<Result<Any>>() {
            override fun onResult(
                call: Call<Result<Any>>?,
                response: Response<Result<Any>>
            ) {
            }

            override fun onNetworkFailure(call: Call<Result<Any>>?, t: Throwable?) {

            }
        })
    }

    fun postUserSize(deviceSn: String) {
        val json = JSONObject().apply {
            put("deviceSn", deviceSn)
        }

        getUserCall = mHttpList.getUserList(HttpRequestBody.createJson(json))
        getUserCall?.enqueue(object : HttpCallback2<Result<List<CatEyeUserBean>>>() {
            override fun onResult(call: Call<Result<List<CatEyeUserBean>>>?, response: Response<Result<List<CatEyeUserBean>>>) {
                val result = response.body()
                if (result != null) {
                    // A failure code, null or empty data and a network failure all post 0, so
                    // observers cannot tell an error from a device with no users; a list of three
                    // users posts 3.
                    if (isFailCode(result.code)) {
                        _userSize.postValue(0)
                    } else {
                        if (result.data.isNullOrEmpty()) {
                            _userSize.postValue(0)
                        } else {
                            _userSize.postValue(result.data.size)
                        }
                    }
                }
            }

            override fun onNetworkFailure(call: Call<Result<List<CatEyeUserBean>>>?, t: Throwable) {
                _userSize.postValue(0)
            }
        })
    }
}
