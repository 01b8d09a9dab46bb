/*
 * Fetches device information for one device serial number and exposes the outcome through
 * read-only LiveData. postCatEyeDeviceInfo sends the request, and its callback posts either the
 * data or a failure message. The mutable holders stay private.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.DeviceInfoBean
import net.wt.gate.imagelock.net.HttpList

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class DeviceInfoViewModel : ViewModel() {

    private val _deviceInfoResult = MutableLiveData<DeviceInfoBean>()
    private val _failResult = SingleLiveEvent<String>()
    val deviceInfoResult: LiveData<DeviceInfoBean> = _deviceInfoResult
    val failResult: LiveData<String> = _failResult

    fun postCatEyeDeviceInfo(deviceSn: String) {
        // A new request proxy is created on every call.
        val httpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
        val jsonObject = JSONObject()
        jsonObject.put("deviceSn", deviceSn)
        httpList.getDeviceInfo(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<DeviceInfoBean>>() {
                override fun onResult(
                    call: Call<Result<DeviceInfoBean>>,
                    response: Response<Result<DeviceInfoBean>>?
                ) {
                    if (response?.body() != null) {
                        // isFailCode decides whether the server code counts as a failure; if it
                        // does, the server's message is posted instead of data.
                        if (isFailCode(response.body()!!.code)) {
                            _failResult.postValue(response.body()!!.msg)
                        } else {
                            _deviceInfoResult.postValue(response.body()!!.data)
                        }
                    } else {
                        // A missing body is reported with a fixed message rather than left silent.
                        _failResult.postValue("数据为空")
                    }
                }

                override fun onNetworkFailure(call: Call<Result<DeviceInfoBean>>, t: Throwable?) {
                    // The throwable's message is appended, and a null throwable or message appears
                    // as the text null.
                    _failResult.postValue("网络异常,${t?.message}")
                }
            })
    }
}
