/*
 * Fetches RTC connection details for a device serial and starts an AvClient connection with them,
 * reporting results through two LiveData streams. postNEyeRtcConnection sends the serial to
 * getNEyeRtcInfo. A network failure, a failure code or a missing body posts text to failResult.
 * Success posts the rtcId to rtcIdResult, then connects with the returned id, password and IP. The
 * caller's model only selects the picture rotation, and each call makes a new request.
 */
package net.wt.gate.androidlock.activity.doorbell

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import net.wt.gate.androidlock.bean.RtcPasswordBean
import net.wt.gate.androidlock.http.HttpList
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

class DoorBellViewModel : ViewModel() {

    private val _rtcId = SingleLiveEvent<String>()

    val rtcIdResult: LiveData<String>
        get() = _rtcId

    private val _failResult = SingleLiveEvent<String>()

    val failResult: LiveData<String>
        get() = _failResult


    /**
     * devicesSn goes into the JSON body as deviceSn; deviceModel is read only once a successful
     * response arrives.
     */
    fun postNEyeRtcConnection(devicesSn : String ,deviceModel : String) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceSn", devicesSn)
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java).getNEyeRtcInfo(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<RtcPasswordBean>>() {

                override fun onNetworkFailure(call: Call<Result<RtcPasswordBean>>, t: Throwable?) {
                    // A null Throwable gives a message ending in null.
                    _failResult.postValue("网络异常:" + t?.message)
                }

                override fun onResult(call: Call<Result<RtcPasswordBean>>, response: Response<Result<RtcPasswordBean>>) {
                    val rtcPasswordBeanResult = response.body();
                    if (rtcPasswordBeanResult != null) {
                        if (isFailCode(rtcPasswordBeanResult.code)) {
                            //失败
                            _failResult.postValue(rtcPasswordBeanResult.msg)
                        } else {
                            val connectivityManager = AppHelper.I().getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            // 获取所有连接到主机的网络
                            val allNetworks = connectivityManager.allNetworks

                            // 遍历每个网络，查找 WiFi 网络
                            var isWifi = false;
                            // isWifi ends true when any current network has WiFi transport,
                            // whatever other networks are active; null capabilities count as not
                            // WiFi.
                            for (network in allNetworks) {
                                if (connectivityManager.getNetworkCapabilities(network)
                                        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                                ) {
                                    isWifi = true;
                                }
                            }

                            //按设备型号确定画面旋转角度
                            var rotate = 0
                            // For example, s01 gives 90 and s06 gives 270; yt08 and unknown models
                            // keep 0.
                            when (deviceModel) {
                                "yt08" -> rotate = 0
                                "s01" -> rotate = 90
                                "s06" -> rotate = 270
                            }

                            // DoorBellActivity's observer reacts to this id. Because postValue is
                            // asynchronous, that observer may run after connect has been called.
                            _rtcId.postValue(rtcPasswordBeanResult.data.rtcId)

                            AvClient.I().connect(
                                rtcPasswordBeanResult.data.rtcId,
                                rtcPasswordBeanResult.data.rtcPassword,
                                rtcPasswordBeanResult.data.rtcIp, "摄像头", isWifi, rotate
                            )


                        }

                    } else {
                        // body() is null for unsuccessful HTTP responses, so server errors end
                        // here rather than in the code check.
                        _failResult.postValue("数据为空")
                    }
                }
            })
    }


}
