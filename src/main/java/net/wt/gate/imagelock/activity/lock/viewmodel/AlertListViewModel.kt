/*
 * Loads the alert message list for one Wi‑Fi device serial, one page at a time, and reports each
 * outcome through three one-shot LiveData streams. setWifiSn must be called first; each
 * alertMsgList call then builds a JSON request from mWifiSn, mPage and the page size and sends it
 * asynchronously. mPage is the shared cursor: a refresh resets it to 1, a load-more advances it
 * before the request, and a failed load-more steps it back so the same page is retried. Data and
 * failure events carry the refresh flag, so the view can tell a replacement from an append.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import kotlin.Pair

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.AlertMsgBean
import net.wt.gate.imagelock.net.HttpList

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class AlertListViewModel : ViewModel() {
    private val _dataResult = SingleLiveEvent<Pair<Boolean, List<AlertMsgBean>>>()
    val dataResult: LiveData<Pair<Boolean, List<AlertMsgBean>>> = _dataResult

    private val _failResult = SingleLiveEvent<Pair<Boolean, String>>()
    val failResult: LiveData<Pair<Boolean, String>> = _failResult

    private val _isNoDataResult = SingleLiveEvent<Boolean>()
    val isNoDataResult: LiveData<Boolean> = _isNoDataResult

    /**
     * Sent as wifiSn in every request; set it through setWifiSn before the first alertMsgList
     * call.
     */
    var mWifiSn: String = ""

    var mPage = 1

    fun setWifiSn(wifiSn:String){
        mWifiSn = wifiSn
    }

    /**
     * When both flags are false, mPage is left as it is and the current page is requested again.
     */
    fun alertMsgList(isRefresh: Boolean, isLoadingFlow: Boolean) {
        if (isRefresh) {
            mPage = 1
        } else if (isLoadingFlow) {
            // The page number is advanced before the request and is stepped back when the
            // request fails.
            mPage++
        }
        val json = JSONObject()
        json.put("wifiSn", mWifiSn)
        json.put("page", mPage)
        json.put("pageSize", K_PAGE_SIZE)
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
            .alertMsgList(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<List<AlertMsgBean>>>() {
                override fun onResult(call: Call<Result<List<AlertMsgBean>>>?, response: Response<Result<List<AlertMsgBean>>>) {
                    val result = response.body()
                    // A missing body posts nothing, so the view gets no event for that request.
                    if (result != null) {
                        if (HttpCallback2.isFailCode(result.code)) {
                            // The step back happens only in the load-more case that advanced the
                            // page, and the > 1 guard keeps the page at 1 or above.
                            if (!isRefresh && isLoadingFlow && mPage > 1) mPage--
                            _failResult.postValue(Pair(isRefresh, result.msg))
                        } else {
                            // An empty page posts only isNoDataResult(true) and no dataResult.
                            if (result.data.isNullOrEmpty()) {
                                _isNoDataResult.postValue(true)
                            } else {
                                _dataResult.postValue(Pair(isRefresh, result.data))
                                // A page shorter than the page size means there is nothing more to load
                                if (result.data.size < K_PAGE_SIZE) {
                                    // With K_PAGE_SIZE 20, a page of 13 items ends loading; a full
                                    // page of 20 keeps loading enabled, even if the next page
                                    // turns out to be empty.
                                    _isNoDataResult.postValue(true)
                                } else {
                                    _isNoDataResult.postValue(false)
                                }
                            }
                        }
                    }
                }

                override fun onNetworkFailure(call: Call<Result<List<AlertMsgBean>>>?, t: Throwable) {
                    if (!isRefresh && isLoadingFlow && mPage > 1) mPage--
                    _failResult.postValue(Pair(isRefresh, "加载失败:${t.message}"))
                }
            })
    }

    companion object {
        /**
         * Sent as pageSize and compared with the returned item count to decide whether more pages
         * remain.
         */
        const val K_PAGE_SIZE = 20
    }
}
