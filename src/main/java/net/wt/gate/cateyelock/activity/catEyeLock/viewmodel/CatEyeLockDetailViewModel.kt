/*
 * Fetches cat-eye device information and the device's user list over HTTP and hands the outcomes
 * to observers through event fields. Both requests send the same JSON body, {"deviceSn": serial},
 * and run independently. The device-info request delivers the response body unchanged, or null.
 * The user-list request reduces its reply to a single count: 0 on a fail code, an empty list or a
 * network failure, and nothing at all when the response or its body is missing.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.cateyelock.bean.CatEyeUserBean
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

class CatEyeLockDetailViewModel : ViewModel() {
    /**
     * Created once with the view model and shared by both requests.
     */
    val mHttpList: CatEyeHttpList = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java)
    val catEyeDeviceInfoResult = SingleLiveEvent<Result<CatEyeDeviceInfoBean?>?>()
    var catUserSizeResult = SingleLiveEvent<Int?>()

    fun postCatEyeDeviceInfo(deviceSn: String) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceSn", deviceSn)
        this.mHttpList.catEyeDeviceInfo(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<CatEyeDeviceInfoBean?>?>() {
                public override fun onResult(
                    call: Call<Result<CatEyeDeviceInfoBean?>?>?,
                    response: Response<Result<CatEyeDeviceInfoBean?>?>?
                ) {
                    // A reply with no body also posts null here, so observers cannot tell it apart
                    // from the network failure below.
                    catEyeDeviceInfoResult.postValue(response?.body())
                }

                public override fun onNetworkFailure(
                    call: Call<Result<CatEyeDeviceInfoBean?>?>?,
                    t: Throwable?
                ) {
                    catEyeDeviceInfoResult.postValue(null)
                }
            })
    }

    fun postUserSize(deviceSn: String) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceSn", deviceSn)

        this.mHttpList.getCatEyeUserList(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<List<CatEyeUserBean>>?>() {
                public override fun onResult(call: Call<Result<List<CatEyeUserBean>>?>?, response: Response<Result<List<CatEyeUserBean>>?>?) {
                    // A missing response or body returns without posting, so observers get no
                    // update, unlike the failure paths, which post 0.
                    if (response == null) {
                        return
                    }
                    val result = response.body()
                    if (result == null) {
                        return
                    }
                    if (isFailCode(result.code)) {
                        catUserSizeResult.postValue(0)
                        return
                    }
                    // For example, a list of 3 users posts 3, while a null or empty list posts 0.
                    val data = result.data as Collection<*>?
                    if (data == null || data.isEmpty()) {
                        catUserSizeResult.postValue(0)
                    } else {
                        catUserSizeResult.postValue((result.data as List<*>).size)
                    }
                }

                public override fun onNetworkFailure(call: Call<Result<List<CatEyeUserBean>>?>?, t: Throwable?) {
                    catUserSizeResult.postValue(0)
                }
            })
    }
}
