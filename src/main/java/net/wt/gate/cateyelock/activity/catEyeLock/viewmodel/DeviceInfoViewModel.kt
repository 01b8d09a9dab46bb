/*
 * Fetches the device details for one serial number from the server. The result is exposed through
 * read-only LiveData: the bean on success, or a message on failure.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.wt.gate.cateyelock.bean.CatEyeDeviceInfoBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class DeviceInfoViewModel: ViewModel() {
    /**
     * The mutable backing fields stay private, so only this class can post values.
     */
    private val _deviceInfoResult = MutableLiveData<CatEyeDeviceInfoBean>()
    val deviceInfoResult: LiveData<CatEyeDeviceInfoBean>
        get() = _deviceInfoResult

    /**
     * A SingleLiveEvent, so each failure message is one event rather than remembered state.
     */
    private val _failResult = SingleLiveEvent<String>()
    val failResult: LiveData<String>
        get() = _failResult

    fun postCatEyeDeviceInfo(deviceSn: String) {
        // A new request interface is obtained on every call.
        val request = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java)
        val body = JSONObject()
        body.put("deviceSn",deviceSn)
        request.catEyeDeviceInfo(HttpRequestBody.createJson(body))
            .enqueue(object : HttpCallback2<Result<CatEyeDeviceInfoBean>>() {
                override fun onResult(
                    call: Call<Result<CatEyeDeviceInfoBean>>,
                    response: Response<Result<CatEyeDeviceInfoBean>>?
                ) {
                    // Any non-null body ends the handler here, and its code chooses between
                    // posting msg and posting data.
                    response?.body()?.let {
                        if (isFailCode(it.code)){
                            _failResult.postValue(it.msg)
                        }else {
                            _deviceInfoResult.postValue(it.data)
                        }
                        return
                    }
                    // Reached only when the response or its body is null.
                    _failResult.postValue("数据为空")
                }

                override fun onNetworkFailure(
                    call: Call<Result<CatEyeDeviceInfoBean>>?,
                    t: Throwable?
                ) {
                    // Appends the throwable's message; a null throwable or message appears as the
                    // text null.
                    _failResult.postValue("网络异常,${t?.message}")
                }
            })
    }
}
