/*
 * Declares the Retrofit calls for the account, user, help, log upload and app upgrade requests.
 * Every call is a POST, and the "action" header names the server operation. Calls without a user
 * context post to the plain path. Per-user calls post to the path ending in "token", and the log
 * file goes as multipart to the one ending in "upload_token". Each suspend call returns the raw
 * Retrofit Response wrapping Result<T>, so callers check isSuccessful and then the body's own
 * code, as AppControlsRepository does for updateLogFile and appCheckUpgrade.
 */
package net.wt.gate.main.http

import net.wt.gate.common.data.bean.LogUploadBean
import net.wt.gate.common.libs.http.Result
import net.wt.gate.main.data.bean.AppCheckUpgradeBean
import net.wt.gate.main.data.bean.HeadImageBean
import net.wt.gate.main.data.bean.HelpBean
import net.wt.gate.main.data.bean.LogInBean

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The services built from this interface come from HeadActionHttp.headActionTokenUploadFile in
 * AppControlsRepository, so the host and any shared headers are set there, not here. Only
 * sendVerificationCode adds a second "version" header beside "action". logout and
 * getUserAvatarList send no body. Every other JSON call takes a prebuilt RequestBody, so field
 * names are fixed by the caller, for example the JSON object built in appUpdate.
 */
interface HeadActionHttpList  {

    /**
     * 账号注册
     */
    @Headers("action:AppUserRegister")
    @POST("jiaiot/api/app/smarthome")
    suspend fun register(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 发送验证码
     */
    @Headers("action:AppSendVerificationCode", "version:2023-08-28")
    @POST("jiaiot/api/app/smarthome")
    suspend fun sendVerificationCode(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 校验验证码
     */
    @Headers("action:AppCheckVerificationCode")
    @POST("jiaiot/api/app/smarthome")
    suspend fun checkVerificationCode(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 用户登录
     */
    @Headers("action:AppUserLogin")
    @POST("jiaiot/api/app/smarthome")
    suspend fun login(
        @Body requestBody: RequestBody
    ): Response<Result<LogInBean>>

    /**
     * 重置密码
     */
    @Headers("action:AppUserResetPassword")
    @POST("jiaiot/api/app/smarthome")
    suspend fun resetPassword(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 登出
     */
    @Headers("action:AppLogout")
    @POST("jiaiot/api/app/smarthome/token")
    suspend fun logout(
    ): Response<Result<Any>>

    /**
     * 注销账号
     */
    @Headers("action:AppUserUnregister")
    @POST("jiaiot/api/app/smarthome/token")
    suspend fun signOut(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 修改账号
     */
    @Headers("action:AppUserModifyAccount")
    @POST("jiaiot/api/app/smarthome/token")
    suspend fun changeAccount(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 更新用户信息
     */
    @Headers("action:AppUpdateUser")
    @POST("jiaiot/api/app/smarthome/token")
    suspend fun updateUser(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 更新PushId
     */
    @Headers("action:AppUpdatePushId")
    @POST("jiaiot/api/app/smarthome/token")
    suspend fun updatePushId(
        @Body requestBody: RequestBody
    ): Response<Result<Any>>

    /**
     * 获取用户头像列表
     */
    @Headers("action:AppGetUserAvatarList")
    @POST("jiaiot/api/app/smarthome/token")
    suspend fun getUserAvatarList(
    ): Response<Result<List<HeadImageBean>>>

    /**
     * 获取帮助列表
     */
    @Headers("action:AppGetQuestAndHelpList")
    @POST("jiaiot/api/app/smarthome/token")
    suspend fun helpList(
        @Body requestBody: RequestBody
    ): Response<Result<List<HelpBean>>>


    /**
     * 更新日志文件
     */
    @Headers("action:AppUploadSingleFileByToken")
    @Multipart
    @POST("jiaiot/api/app/smarthome/upload_token")
    suspend fun updateLogFile(
        @Part part: List<MultipartBody.Part>
    ): Response<Result<LogUploadBean>>

    /**
     * 获取版本信息
     */

    @Headers("action:AppCheckUpgrade")
    @POST("jiaiot/api/app/smarthome")
    suspend fun appCheckUpgrade(
        @Body requestBody: RequestBody
    ): Response<Result<AppCheckUpgradeBean>>

}
