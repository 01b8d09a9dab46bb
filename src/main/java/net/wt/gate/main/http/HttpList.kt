/*
 * Blocking Retrofit Call declarations for renaming a device, one per device-type path, each
 * posting a caller-built body.
 */
package net.wt.gate.main.http

import net.wt.gate.common.libs.http.Result

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface HttpList {

    @POST("api/v1/app/device/picLock/updateDeviceName")
    fun updateImgDeviceName(@Body body: RequestBody): Call<Result<Any>>

    @POST("api/v1/app/device/lancens/updateDeviceName")
    fun updateDeviceName(@Body body: RequestBody): Call<Result<Any>>
}
