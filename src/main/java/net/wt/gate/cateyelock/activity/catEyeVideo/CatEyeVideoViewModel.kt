/*
 * Wraps the cat-eye device HTTP endpoints and a repeating RTC heartbeat for the video screen. Each
 * request method builds a JSON body, enqueues the call, and posts the response body to its own
 * SingleLiveEvent, or posts null on network failure, so observers must treat null as failure. The
 * heartbeat runs on mHandler with the mIsCancelCatEyeRtcHeartbeat flag. startCatEyeRtcHeartbeat
 * with isFirst true clears the flag and schedules a request every 3 seconds.
 * stopCatEyeRtcHeartbeat drops the pending runnables and sets the flag. The release and heartbeat
 * calls ignore their outcomes.
 */
package net.wt.gate.cateyelock.activity.catEyeVideo

import android.os.Handler

import androidx.lifecycle.ViewModel

import java.util.concurrent.atomic.AtomicBoolean

import net.wt.gate.cateyelock.bean.CatEyeDeviceInfoBean
import net.wt.gate.cateyelock.bean.CatEyeDeviceVideoTokenBean
import net.wt.gate.cateyelock.bean.CatEyeRtcStatusBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeVideoViewModel : ViewModel() {
    private val mHttpList: CatEyeHttpList =
        Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java)

    // 猫眼设备信息
    val catEyeDeviceInfoResult = SingleLiveEvent<Result<CatEyeDeviceInfoBean>>()

    // 猫眼设备服务密钥(Rtc音视频Token)
    val refreshDeviceTokenResult = SingleLiveEvent<Result<CatEyeDeviceVideoTokenBean>>()

    // 猫眼Rtc音视频状态
    val catEyeRtcStatusResult = SingleLiveEvent<Result<CatEyeRtcStatusBean>>()

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view model,
     * so the heartbeat runnables run on that thread.
     */
    private val mHandler = Handler()
    /**
     * Checked inside every scheduled runnable, so a tick that fires after stopCatEyeRtcHeartbeat
     * neither sends a request nor reschedules itself. It is cleared only by a call with isFirst
     * true.
     */
    private val mIsCancelCatEyeRtcHeartbeat = AtomicBoolean(false)

    fun postCatEyeDeviceInfo(deviceSn: String) {
        val map = JSONObject()
        map.put("deviceSn", deviceSn)
        val call = mHttpList.catEyeDeviceInfo(HttpRequestBody.createJson(map))
        call.enqueue(object : HttpCallback2<Result<CatEyeDeviceInfoBean>>() {
            override fun onResult(
                call: Call<Result<CatEyeDeviceInfoBean>>,
                response: Response<Result<CatEyeDeviceInfoBean>>?
            ) {
                // Both a null response and an unsuccessful response give a null body here, so
                // observers see null in the same way as after a network failure.
                catEyeDeviceInfoResult.postValue(response?.body())
            }

            override fun onNetworkFailure(
                call: Call<Result<CatEyeDeviceInfoBean>>,
                t: Throwable
            ) {
                catEyeDeviceInfoResult.postValue(null)
            }
        })
    }

    fun postRefreshDeviceToken(uid: String) {
        val map = JSONObject()
        map.put("uid", uid)
        val call = mHttpList.refreshDeviceToken(HttpRequestBody.createJson(map))
        call.enqueue(object : HttpCallback2<Result<CatEyeDeviceVideoTokenBean>>() {
            override fun onResult(
                call: Call<Result<CatEyeDeviceVideoTokenBean>>,
                response: Response<Result<CatEyeDeviceVideoTokenBean>>?
            ) {
                refreshDeviceTokenResult.postValue(response?.body())
            }

            override fun onNetworkFailure(
                call: Call<Result<CatEyeDeviceVideoTokenBean>>,
                t: Throwable
            ) {
                refreshDeviceTokenResult.postValue(null)
            }
        })
    }

    fun postCatEyeRtcStatus(deviceSn: String, uid: String) {
        val map = JSONObject()
        map.put("deviceSn", deviceSn)
        map.put("uid", uid)
        val call = mHttpList.catEyeRtcStatus(HttpRequestBody.createJson(map))
        call.enqueue(object : HttpCallback2<Result<CatEyeRtcStatusBean>>() {
            override fun onResult(
                call: Call<Result<CatEyeRtcStatusBean>>,
                response: Response<Result<CatEyeRtcStatusBean>>?
            ) {
                catEyeRtcStatusResult.postValue(response?.body())
            }

            override fun onNetworkFailure(call: Call<Result<CatEyeRtcStatusBean>>, t: Throwable) {
                catEyeRtcStatusResult.postValue(null)
            }
        })
    }

    /**
     * Fire-and-forget: the callbacks are empty, so neither success nor failure reaches any
     * observer.
     */
    fun releaseCatEyeRTCLock(deviceSn: String, uid: String) {
        val map = JSONObject()
        map.put("deviceSn", deviceSn)
        map.put("uid", uid)
        val call = mHttpList.releaseCatEyeRTCLock(HttpRequestBody.createJson(map))
        call.enqueue(object : HttpCallback2<Result<Any>>() {
            override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>?) {
            }

            override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
            }
        })
    }

    /**
     * With isFirst true at t=0, requests go out at about 3 s, 6 s, 9 s and so on until stopped.
     * Each tick schedules the next one, 3 seconds after it runs.
     */
    fun startCatEyeRtcHeartbeat(deviceSn: String, uid: String, isFirst: Boolean) {
        if (isFirst) {
            mIsCancelCatEyeRtcHeartbeat.set(false)
        }
        mHandler.postDelayed({
            // This guard covers a runnable that was already dequeued when stop was called, which
            // removeCallbacksAndMessages cannot cancel.
            if (mIsCancelCatEyeRtcHeartbeat.get()) {
                return@postDelayed
            }
            val map = JSONObject()
            map.put("deviceSn", deviceSn)
            map.put("uid", uid)
            val call = mHttpList.refreshCatEyeRtcHeartbeat(HttpRequestBody.createJson(map))
            call.enqueue(object : HttpCallback2<Result<Any>>() {
                override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>?) {
                }

                override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                }
            })
            // Passing false keeps the flag untouched, so a stop that happens between ticks is not
            // undone by the chain itself.
            startCatEyeRtcHeartbeat(deviceSn, uid, false)
        }, 1000 * 3)
    }

    fun stopCatEyeRtcHeartbeat() {
        // Passing null removes every pending runnable on mHandler, which only ever holds heartbeat
        // ticks.
        mHandler.removeCallbacksAndMessages(null)
        mIsCancelCatEyeRtcHeartbeat.set(true)
    }
}
