/*
 * Holds one lock device in LiveData and fetches RTC connection details for it when asked, then
 * starts an AvClient connection. postNEyeRtcConnection sends the held device's deviceName as
 * deviceSn to getNEyeRtcInfo. A network failure, a failure code or an empty body posts text to
 * failResult. Success posts the rtcId to rtcIdResult and then connects with the returned id,
 * password and IP. The rotation comes from the held device's deviceAnBean.deviceModel, and a WiFi
 * flag comes from the system's current networks.
 */
package net.wt.gate.androidlock.activity.detail.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import net.wt.gate.androidlock.bean.RtcPasswordBean
import net.wt.gate.androidlock.http.HttpList
import net.wt.gate.common.data.bean.OldDeviceBean
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.avcli.AvClient
import net.yt.lib.sdk.core.AppHelper

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * The constructor's lock becomes the first value of anDeviceLock in init, so it can be read right
 * after construction.
 */
class ADDetailViewModel(lock: OldDeviceBean) : ViewModel() {

    /**
     * 设备信息
     */
    val anDeviceLock: MutableLiveData<OldDeviceBean?> = MutableLiveData()

    /**
     * Posted to only on a successful response, just before the AvClient connect call.
     */
    private val _rtcId = SingleLiveEvent<String>()

    val rtcIdResult: LiveData<String>
        get() = _rtcId

    init {
        anDeviceLock.value = lock
    }


    /**
     * Receives the text of each of the three failure paths in postNEyeRtcConnection.
     */
    private val _failResult = SingleLiveEvent<String>()

    val failResult: LiveData<String>
        get() = _failResult


    fun postNEyeRtcConnection() {
        val jsonObject = JSONObject()
        // With org.json, putting a null value removes the key, so a missing device or deviceName
        // sends a body without deviceSn.
        jsonObject.put("deviceSn", anDeviceLock.value?.deviceName)
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java).getNEyeRtcInfo(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<RtcPasswordBean>>() {

                override fun onNetworkFailure(call: Call<Result<RtcPasswordBean>>, t: Throwable?) {
                    // A null Throwable gives a message that ends in the text null.
                    _failResult.postValue("网络异常:" + t?.message)
                }

                override fun onResult(call: Call<Result<RtcPasswordBean>>, response: Response<Result<RtcPasswordBean>>) {
                    val rtcPasswordBeanResult = response.body();
                    if (rtcPasswordBeanResult != null) {
                        // When isFailCode flags the returned code, the server's msg is posted and
                        // no connection is attempted.
                        if (isFailCode(rtcPasswordBeanResult.code)) {
                            //失败
                            _failResult.postValue(rtcPasswordBeanResult.msg)
                        } else {
                            val connectivityManager = AppHelper.I().getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // 获取所有连接到主机的网络
                            val allNetworks = connectivityManager.allNetworks

                            // 遍历每个网络，查找 WiFi 网络
                            var isWifi = false;
                            // The flag ends true if at least one current network reports WiFi
                            // transport, even if another network is also up; a network with null
                            // capabilities is skipped.
                            for (network in allNetworks) {
                                if (connectivityManager.getNetworkCapabilities(network)
                                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                                ) {
                                    isWifi = true;
                                }
                            }

                            //按设备型号确定画面旋转角度
                            var rotate = 0
                            // s01 gives 90 and s06 gives 270; yt08, any other model, or a null
                            // device or deviceAnBean leaves 0.
                            when (anDeviceLock.value?. deviceAnBean?.deviceModel) {
                                "yt08" -> rotate = 0
                                "s01" -> rotate = 90
                                "s06" -> rotate = 270
                            }

                            // postValue hands the id over asynchronously, so observers may run
                            // only after connect below has been called.
                            _rtcId.postValue(rtcPasswordBeanResult.data.rtcId)

                            AvClient.I().connect(
                                rtcPasswordBeanResult.data.rtcId,
                                rtcPasswordBeanResult.data.rtcPassword,
                                rtcPasswordBeanResult.data.rtcIp, "摄像头", isWifi, rotate
                            )


                        }

                    } else {
                        // Retrofit's body() is null for unsuccessful HTTP responses, so those end
                        // here instead of in the code check.
                        _failResult.postValue("数据为空")
                    }
                }
            })
    }


}
