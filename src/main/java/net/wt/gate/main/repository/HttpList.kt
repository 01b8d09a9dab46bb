/*
 * Declares a Retrofit POST for renaming a device; callers execute or enqueue the returned Call.
 */
package net.wt.gate.main.repository

import net.wt.gate.common.libs.http.Result
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface HttpList {

    // 修改设备名称
    @POST("api/v1/app/device/lancens/updateDeviceName")
    fun updateDeviceName(@Body requestBody: RequestBody): Call<Result<Any>>

}
