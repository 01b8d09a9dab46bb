/*
 * Wraps the account HTTP calls (login, sending and checking verification codes, register, password
 * reset, account rebinding, logout, account deletion and push id upload) and turns each response
 * into a Pair of success flag and message. Each request method builds a JSON body, gets the
 * HeadActionHttpList service from HeadActionHttp.getHeadActionTokenRequest and awaits its suspend
 * call. Each one catches any exception, logs it and returns its description as the message. login
 * and changeAccount read the response code themselves and write user fields into UserDataSP on
 * code 0, while the other calls go through the private simpleCheckRes helper. signOut sends the
 * account stored in UserDataSP, so it depends on login or changeAccount having stored one before.
 */
package net.wt.gate.main.repository

import net.wt.gate.common.data.events.LoginEvent
import net.wt.gate.common.data.sp.UserDataSP
import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.extend.simpleCheckRes
import net.wt.gate.common.libs.eventbus.GlobalEventBus
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.actionHead.HeadActionHttp
import net.wt.gate.common.utils.MD5Util
import net.wt.gate.main.R
import net.wt.gate.main.http.HeadActionHttpList
import net.yt.lib.log.logE
import net.yt.lib.sdk.core.AppHelper
import org.json.JSONObject
import net.wt.gate.common.libs.http.Result
import retrofit2.Response

class AccountRepository {
    private val TAG: String = "AccountRepository"

    // 登录接口
    suspend fun login(account: String, pwd: String): Pair<Boolean, String> {
        // On code 0 this returns true with an empty message, otherwise false with the server msg
        // or a localized fallback text. The user fields are stored and the event is posted only on
        // the code 0 path.
        try {
            val result =
                HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!.login(
                    requestBody = HttpRequestBody.createJson(jsonObject = JSONObject().apply {
                        put("country_code", "86")
                        put("account", account)
                        // The password is hashed with MD5Util.sha256Str before it is sent, the
                        // same way register and resetPassword hash theirs, so all three send the
                        // same value for the same password.
                        put("password", MD5Util.sha256Str(pwd))
                        put("platform", 1)
                    })
                )
            if (result.isSuccessful) {
                val body = result.body()
                if (body != null) {
                    when (body.code) {
                        0 -> {
                            body.data.apply {
                                UserDataSP.token = token
                                // The stored account is the second part of phone split on hyphens,
                                // for example "86-13800000000" gives "13800000000". A phone with
                                // no hyphen makes index 1 throw, and the catch below then returns
                                // false with that exception's description.
                                UserDataSP.account = phone.split("-")[1]
                                UserDataSP.userId = userId
                                UserDataSP.nickName = name
                                UserDataSP.gender = gender
                                UserDataSP.headImg = avatar
                            }
                            //发出登录信息
                            GlobalEventBus.post(LoginEvent())
                            return true to ""
                        }

                        else -> return false to (body.msg
                            ?: AppHelper.I().app.getString(R.string.main_network_request_failed))
                    }
                }
                // This is reached when the HTTP status is successful but the body is null.
                return false to AppHelper.I().app.getString(R.string.main_network_request_failed)
            }
            // A non-successful HTTP status returns the response's HTTP message, and the localized
            // text is used only if that message is null.
            return false to (result.message() ?: AppHelper.I()
                .app.getString(R.string.main_network_request_failed))
        } catch (e: Exception) {
            // This also catches the NullPointerException from the !! when the service getter
            // returns null, so no exception leaves these suspend functions.
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 获取验证码
    suspend fun postVerificationCode(account: String, type: Int): Pair<Boolean, String> {
        try {
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .sendVerificationCode(
                    requestBody = HttpRequestBody.createJson(jsonObject = JSONObject().apply {
                        put("country_code", "86")
                        put("account", account)
                        put("type", type)
                    })
                )
            // Code 0 is the success code for every call routed through simpleCheckRes. On success
            // the message is empty, and on failure it is the server msg or an empty string.
            return simpleCheckRes(result, 0)
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 验证验证码
    suspend fun confirmVerificationCode(
        account: String,
        code: String,
        type: Int
    ): Pair<Boolean, String> {
        try {
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .checkVerificationCode(requestBody = HttpRequestBody.createJson(jsonObject = JSONObject().apply {
                    put("country_code", "86")
                    put("verification_code", code)
                    put("account", account)
                    put("type", type)
                }))
            return simpleCheckRes(result, 0)
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 注册
    suspend fun register(
        account: String, password: String, verificationCode: String
    ): Pair<Boolean, String> {
        try {
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .register(
                    requestBody = HttpRequestBody.createJson(jsonObject = JSONObject().apply {
                        put("country_code", "86")
                        put("account", account)
                        put("password", MD5Util.sha256Str(password))
                        put("verification_code", verificationCode)
                    })
                )
            return simpleCheckRes(result, 0)
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 重置密码
    suspend fun resetPassword(
        account: String, password: String, verificationCode: String
    ): Pair<Boolean, String> {
        try {
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .resetPassword(requestBody = HttpRequestBody.createJson(jsonObject = JSONObject().apply {
                    put("country_code", "86")
                    put("account", account)
                    put("password", MD5Util.sha256Str(password))
                    put("verification_code", verificationCode)
                }))
            return simpleCheckRes(result, 0)
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 换绑账号
    suspend fun changeAccount(account: String, verificationCode: String): Pair<Boolean, String> {
        try {
            val jsonObject = JSONObject().apply {
                put("country_code", "86")
                put("account", account)
                put("verification_code", verificationCode)
            }
            val requestBody = HttpRequestBody.createJson(jsonObject)
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .changeAccount(requestBody = requestBody)
            if (result.isSuccessful) {
                val body = result.body()
                if (body != null) {
                    when (body.code) {
                        0 -> {
                            // 修改本地账号信息
                            UserDataSP.account = account
                            return true to ""
                        }

                        else -> return false to (body.msg
                            ?: AppHelper.I().app.getString(R.string.main_unknown_error))
                    }
                }
                // This uses the class's getString helper, which is the same AppHelper lookup
                // written out above.
                return false to getString(R.string.main_unknown_error)
            }
            // Unlike login, this path has no localized fallback and returns the HTTP message as it
            // is.
            return false to result.message()
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 登出
    suspend fun logout(): Pair<Boolean, String> {
        try {
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .logout()
            // logout sends no request body, and it neither clears UserDataSP nor posts any event.
            return simpleCheckRes(result, 0)
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 注销账号
    suspend fun signOut(verificationCode: String): Pair<Boolean, String> {
        try {
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .signOut(requestBody = HttpRequestBody.createJson(jsonObject = JSONObject().apply {
                    put("verification_code", verificationCode)
                    put("country_code", "86")
                    // The account comes from UserDataSP rather than a parameter, so its value is
                    // whatever login or changeAccount last stored.
                    put("account", UserDataSP.account)
                }))
            return simpleCheckRes(result, 0)
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    // 上传pushId
    suspend fun updatePushId(pushId: String): Pair<Boolean, String> {
        try {
            val result = HeadActionHttp.getHeadActionTokenRequest(HeadActionHttpList::class.java)!!
                .updatePushId(
                    requestBody = HttpRequestBody.createJson(
                        jsonObject = JSONObject().apply {
                            put("push_id", pushId)
                            put("push_type", 5)
                        })
                )
            return simpleCheckRes(result, 0)
        } catch (e: Exception) {
            logE(e.descriptionError())
            return false to e.descriptionError()
        }
    }

    /**
     * This resolves a string resource through the application context held by AppHelper.
     */
    fun getString(res: Int): String = AppHelper.I().app.getString(res)

    // The calls above use the form simpleCheckRes(result, 0); the common extension is written
    // result.simpleCheckRes(0) and gives the server msg (maybe null). Empty message on success.
    private fun simpleCheckRes(result: Response<Result<Any>>, successCode: Int): Pair<Boolean, String> =
        result.simpleCheckRes(successCode).let { if (it.first) true to "" else false to (it.second ?: "") }
}
