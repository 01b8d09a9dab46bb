/*
 * Uploads the app's log folder and checks for an app upgrade, each through a HeadActionHttpList
 * client built by HeadActionHttp.headActionTokenUploadFile. logUpload zips the log folder, adds
 * app and phone details as multipart form fields, uploads the zip and then deletes it. appUpdate
 * posts a JSON body and unpacks the Result code. Both methods catch every Exception and report the
 * outcome as a tuple: a success flag first, then either a result or a failure text taken from the
 * HTTP message or descriptionError.
 */
package net.wt.gate.main.repository

import android.os.Build

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import net.wt.gate.common.extend.descriptionError
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.actionHead.HeadActionHttp
import net.wt.gate.common.libs.rom.RomUtil
import net.wt.gate.common.utils.ZipUtils
import net.wt.gate.main.data.bean.AppCheckUpgradeBean
import net.wt.gate.main.http.HeadActionHttpList
import net.yt.lib.log.logE
import net.yt.lib.log.logV
import net.yt.lib.sdk.core.AppHelper

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.json.JSONObject

class AppControlsRepository {
    private val TAG = "LogUploadRepository"

    /**
     * On an HTTP success it returns true with the app info, the phone info and the returned
     * download URL joined into one text. Otherwise it returns false with the HTTP status message
     * or the exception description.
     */
    suspend fun logUpload(): Pair<Boolean, String> {
        logV("AppControlsRepository>>上传日志")
        val app = AppHelper.I().app
        val logDir = File(app.externalCacheDir, "log")
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault())
        // The zip goes in the cache root, beside the "log" folder rather than inside it, so it is
        // not part of the folder being zipped. The timestamp to the second gives names of the form
        // log-yyyy-MM-dd-HH-mm-ss.zip.
        var logFile = File(app.externalCacheDir, "log-${simpleDateFormat.format(System.currentTimeMillis())}.zip")
        return try {
            // Any failure from zipping, building the request or the network call falls through to
            // the catch, which still removes the zip.
            ZipUtils.ZipFolder(
                logDir.absolutePath,
                logFile.absolutePath
            )
            val sbAppInfo = StringBuilder().apply {
                append("APP版本：${RomUtil.getVersionCode(app)}\n")
                append("APP版本名：${RomUtil.getAppVersionName(app)}\n")
            }
            val sbMobileInfo = StringBuilder().apply {
                append("手机厂商：${RomUtil.getDeviceBrand()}\n")
                append("手机当前系统语言：${RomUtil.getSystemLanguage()}\n")
                append("Android系统版本号：${RomUtil.getSystemVersion()}\n")
                append("设备制造商：${RomUtil.getManufacturer()}\n")
                append("安卓版本：${RomUtil.getSdkVersion()}\n")
                append("设备ID：${RomUtil.getId()}\n")
                append("设备显示的版本包：${RomUtil.getDisplay()}\n")
                append(
                    "手机IMEI：${
                        RomUtil.getIMEI(
                            app.applicationContext
                        )
                    }\n"
                )
            }
            val headActionHttpList = HeadActionHttp.headActionTokenUploadFile(
                HeadActionHttpList::class.java
            )
            val logFileRequestBody = logFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // A whole multipart body is built only to take its parts list, which updateLogFile
            // sends under @Multipart. The "file" part carries the zip under its own name, and
            // every other field is plain text.
            val parts = MultipartBody.Builder()
                .addFormDataPart("biz_id", "app-log")
                .addFormDataPart("mobile_id", RomUtil.getId())
                .addFormDataPart("mobile_info", "$sbMobileInfo")
                .addFormDataPart("app_info", "$sbAppInfo")
                .addFormDataPart("from_type", "0")
                .addFormDataPart("file_name", "${logFile.name}")
                .addFormDataPart("file", logFile.name, logFileRequestBody)
                .build()
                .parts
            val response = headActionHttpList.updateLogFile(parts)
            logV("日志上传结果 = ${response.isSuccessful} message = ${response.message()} headers = ${response.headers()} code = ${response.code()}")
            // The zip is deleted as soon as a response arrives, whatever its status, so
            // timestamped archives do not pile up in the cache.
            logFile.delete()
            if (response.isSuccessful) {
                // If the body or its data is missing, the URL appears in the text as "null" while
                // the result still reports success.
                val uploadResult = StringBuilder().append(sbAppInfo).append(sbMobileInfo).append(
                    "日志下载地址：${response.body()?.data?.fileUrl}"
                ).toString()
                Pair(true, uploadResult)
            } else {
                Pair(false, response.message())
            }
        } catch (e: Exception) {
            e.message.apply {
                e.printStackTrace()
                logE("异常 = ${this}\n${Unit} ")
            }
            logFile.delete()
            Pair(false, e.descriptionError())
        }
    }

    /**
     * Returns (success, message, upgrade bean). Only a Result code of 0 yields true, and the bean
     * is null when the server's data is null or empty.
     */
    suspend fun appUpdate(deviceId: String): Triple<Boolean, String?, AppCheckUpgradeBean?> {
        try {
            val json = JSONObject().apply {
                put("device_id", deviceId)
                put("version", RomUtil.getAppVersionName(AppHelper.I().app))
                // platform is sent as 0 and channel as the device manufacturer from
                // android.os.Build.
                put("app_id", "YOUR_APP_ID")
                put("platform", 0)
                put("channel", Build.MANUFACTURER)
            }
            // The same upload-capable client as logUpload is reused for this plain JSON call.
            val headActionHttpList = HeadActionHttp.headActionTokenUploadFile(
                HeadActionHttpList::class.java
            )
            val body = HttpRequestBody.createJson(json)
            headActionHttpList.appCheckUpgrade(body)
                .apply {
                    if (isSuccessful) {
                        val body = body()
                        if (body != null) {
                            // A parsed body with a non-zero code, for example 1, returns false
                            // with the server's msg.
                            if (body.code == 0) {
                                return if (body.data.isNullOrEmpty()) {
                                    Triple(true, null, null)
                                } else {
                                    Triple(true, null, body.data)
                                }
                            } else {
                                return Triple(false, body?.msg, null)
                            }
                        } else {
                            // An HTTP success whose body is null gives false with no message.
                            return Triple(false, null, null)
                        }
                    } else {
                        // An HTTP failure carries only the status message, such as "Not Found" for
                        // a 404.
                        return Triple(false, message(), null)
                    }
                }
        } catch (e: Exception) {
            return Triple(false, e.descriptionError(), null)
        }
    }
}
