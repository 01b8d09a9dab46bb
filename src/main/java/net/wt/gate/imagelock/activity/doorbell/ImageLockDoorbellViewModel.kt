/*
 * Sends the open-door request for a lock, then polls the server until it reports the lock open,
 * and reports the outcome through openDoorHandleResult. openDoorHandle either posts a failure or
 * starts polling. pollingUnlock schedules itself again through a main-thread handler every two
 * seconds while isPollingUnlock is true. Only an unlock value of 1 or onCleared stops the loop, so
 * the activity's countdown is what limits the wait on screen.
 */
package net.wt.gate.imagelock.activity.doorbell

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.concurrent.atomic.AtomicBoolean
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.PollingUnlockBean
import net.wt.gate.imagelock.net.HttpList
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class ImageLockDoorbellViewModel : ViewModel() {


    /**
     * One Retrofit service per view model carries both the open request and the poll requests.
     */
    private val mHttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)

    /**
     * Each value pairs a success flag with a message. Values are set with postValue because the
     * HTTP callbacks may run off the main thread.
     */
    private val _openDoorHandleResult by lazy { SingleLiveEvent<Pair<Boolean, String>>() }
    val openDoorHandleResult: LiveData<Pair<Boolean, String>>
        get() = _openDoorHandleResult

    /**
     * Set true after the open request is accepted, and set false on a confirmed unlock or in
     * onCleared.
     */
    private var isPollingUnlock = AtomicBoolean(false)

    /**
     * The handler's delayed runnables are not removed in onCleared, which is why pollingUnlock
     * checks the flag on entry.
     */
    private val mHandler = Handler(Looper.getMainLooper())


    /**
     * Kept so that onCleared can cancel a request still in flight. Each new call replaces the
     * previous reference.
     */
    private var openDoorHandleCall: Call<Result<Any>>? = null

    private var pollingUnlockCall: Call<Result<PollingUnlockBean>>? = null


    /**
     * Clearing the flag stops the poll loop, including one waiting in its two-second delay.
     * Cancelling both calls stops further results being posted.
     */
    override fun onCleared() {
        super.onCleared()
        isPollingUnlock.set(false)
        openDoorHandleCall?.cancel()
        pollingUnlockCall?.cancel()
    }

    /**
     * 开门
     */
    fun openDoorHandle(wifiSn: String, eventId: String) {
        val json = JSONObject()
        json.put("wifiSn", wifiSn)
        json.put("eventId", eventId)
        // handle is always 1, while wifiSn and eventId come straight from the caller.
        json.put("handle", 1)
        openDoorHandleCall = mHttpList.openDoorHandle(HttpRequestBody.createJson(json))
        openDoorHandleCall?.enqueue(object : HttpCallback2<Result<Any>>() {
            override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>) {
                // A missing body is reported as a failure with a fixed message, and a failure code
                // is reported with the server's msg. In both cases polling does not start.
                response.body()?.let { result ->
                    if (HttpCallback2.isFailCode(result.code)) {
                        _openDoorHandleResult.postValue(false to result.msg)
                    } else {
                        //开始轮询开门结果
                        isPollingUnlock.set(true)
                        pollingUnlock(wifiSn, eventId)
                    }
                } ?: _openDoorHandleResult.postValue(false to "数据为空")
            }

            override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                // The message is prefixed with a space. A throwable without a message yields the
                // text " null".
                _openDoorHandleResult.postValue(false to " ${t.message}")
            }
        })
    }


    private fun pollingUnlock(wifiSn: String, eventId: String) {
        // The entry check ends the loop when onCleared ran during the two-second wait.
        if (!isPollingUnlock.get()) {
            return
        }
        val json = JSONObject()
        json.put("wifiSn", wifiSn)
        json.put("eventId", eventId)
        pollingUnlockCall = mHttpList.pollingUnlock(HttpRequestBody.createJson(json))
        pollingUnlockCall?.enqueue(object : HttpCallback2<Result<PollingUnlockBean>>() {
            override fun onResult(
                call: Call<Result<PollingUnlockBean>>,
                response: Response<Result<PollingUnlockBean>>
            ) {
                //取消了直接返回
                if (!isPollingUnlock.get()) {
                    return
                }
                // Only a success code with unlock equal to 1 counts as open. A failure code, a
                // null body or any other unlock value falls through to another poll.
                response.body()?.let { body ->
                    if (!HttpCallback2.isFailCode(body.code) && body.data.unlock == 1) {
                        isPollingUnlock.set(false)
                        _openDoorHandleResult.postValue(true to "开门成功")
                        return
                    }
                }
                // Waits two seconds between polls. pollingUnlock checks the flag again because
                // onCleared may run during the wait.
                mHandler.postDelayed({ pollingUnlock(wifiSn, eventId) }, 2000)
            }

            override fun onNetworkFailure(call: Call<Result<PollingUnlockBean>>, t: Throwable) {
                // Network errors do not end the loop. The same request is retried after two
                // seconds for as long as the flag stays true.
                mHandler.postDelayed({ pollingUnlock(wifiSn, eventId) }, 2000)
            }
        })
    }
}
