/*
 * Builds the lock's event history for display by merging log records read from the lock with the
 * member password entries that the server returns for the device. postLogData reads the logs
 * through the lock client, userList then fetches the device's users, and handlerData checks each
 * log for a password entry with the same id and type. Matched logs are described with the entry's
 * description and owner, unmatched ones with a generic label and the raw id. The merged list is
 * sorted newest first and posted to catEyeLogResult. A failed lock read, network call or rejected
 * server code posts false to failResult instead.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.Calendar

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.CatEyeLogBean
import net.wt.gate.imagelock.bean.CatEyePasswordBean
import net.wt.gate.imagelock.bean.CatEyeUserBean
import net.wt.gate.imagelock.net.HttpList
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.LockType
import net.yt.lib.lock.cypress.beans.LogBean
import net.yt.lib.lock.cypress.beans.LogOperateType

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * 猫眼开门记录viewModel
 */
class CatEyeLogViewModel : ViewModel() {
    private val mGson: Gson = Gson()
    /**
     * Gson target type for decoding each user's password fields, each of which holds a JSON array
     * of password entries.
     */
    private val mType: Type = object : TypeToken<List<CatEyePasswordBean?>?>() {}.type

    /**
     * 请求list
     */
    private val mHttpList: HttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)!!

    /**
     * 请求失败
     */
    var failResult: SingleLiveEvent<Boolean> = SingleLiveEvent<Boolean>()

    /**
     * 猫眼记录
     */
    var catEyeLogResult: SingleLiveEvent<List<CatEyeLogBean>> =
        SingleLiveEvent<List<CatEyeLogBean>>()

    /**
     * 请求猫眼记录
     */
    fun postLogData(number: Int, deviceSn: String) {
        // The lock reports through callbacks, and only the sucess path continues the chain to the
        // server lookup.
        LockClient.I().api.getLog(number, 0)
            .execute(object : IActionCB<ArrayList<LogBean>> {
                override fun sucess(res: ArrayList<LogBean>) {
                    Log.d("ytzn", "设备上返回的log数据 res = $res")
                    // The device logs are passed along because matching can only start once the
                    // server's password list has arrived.
                    userList(deviceSn, res)
                }

                override fun fail(err: ErrorCode) {
                    failResult.postValue(false)
                }

                // Partial results from the lock are ignored, and only the final list in sucess is
                // used.
                override fun process(res: ArrayList<LogBean>) {
                }
            })
    }

    private fun userList(deviceSn: String, arrayList: ArrayList<LogBean>) {
        // If the put throws, the stack trace is printed and the request is sent without deviceSn.
        val json = JSONObject().apply {
            try {
                put("deviceSn", deviceSn)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        mHttpList.getUserList(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<List<CatEyeUserBean>>>() {
                override fun onResult(
                    call: Call<Result<List<CatEyeUserBean>>>,
                    response: Response<Result<List<CatEyeUserBean>>>
                ) {
                    val result: Result<List<CatEyeUserBean>>? = response.body()
                    // A missing body or a code that isFailCode rejects is reported the same way as
                    // a network failure.
                    if (result != null && !isFailCode(result.code)) {
                        handlerData(result.data, arrayList)
                    } else {
                        failResult.postValue(false)
                    }
                }
                override fun onNetworkFailure(call: Call<Result<List<CatEyeUserBean>>>, t: Throwable) {
                    failResult.postValue(false)
                }
            })
    }

    private fun handlerData(list: List<CatEyeUserBean>, arrayList: ArrayList<LogBean>) {
        val list1 = ArrayList<CatEyeLogBean>()

        val instance: Calendar = Calendar.getInstance()

        // Holds the password entries of every user in one list, each tagged with its owner's
        // nickname and member type so the log text can name the owner later.
        val list2 = ArrayList<CatEyePasswordBean>()
        for (bean in list) {
            val list3 = ArrayList<CatEyePasswordBean>()
            if (!TextUtils.isEmpty(bean.facePassword)) {
                // Empty or null fields are skipped, and entries are appended in the order face,
                // fingerprint, digital, NFC.
                list3.addAll(mGson.fromJson<List<CatEyePasswordBean>>(bean.facePassword, mType))
            }
            if (!TextUtils.isEmpty(bean.fingerprintPassword)) {
                list3.addAll(
                    mGson.fromJson<List<CatEyePasswordBean>>(
                        bean.fingerprintPassword,
                        mType
                    )
                )
            }
            if (!TextUtils.isEmpty(bean.digitalPassword)) {
                list3.addAll(mGson.fromJson<List<CatEyePasswordBean>>(bean.digitalPassword, mType))
            }
            if (!TextUtils.isEmpty(bean.nfcPassword)) {
                list3.addAll(mGson.fromJson<List<CatEyePasswordBean>>(bean.nfcPassword, mType))
            }
            for (catEyePasswordBean in list3) {
                catEyePasswordBean.nickname = bean.nickName
                catEyePasswordBean.memberType = bean.type
            }
            list2.addAll(list3)
        }

        val list3 = ArrayList<LogBean>()
        for (logBean in arrayList) {
            var matched = false
            for (passwordBean in list2) {
                // Server ids are hex strings while lock log ids are integers, so "1a" becomes 26
                // and matches a log whose userId is 26. A log only counts as matched when the type
                // also agrees.
                matched = if (passwordBean.userId != null && logBean.userId == passwordBean.userId.toInt(
                        16
                    )
                ) {
                    equalType(passwordBean.type, logBean.type)
                } else {
                    false
                }
                if (matched) {
                    break
                }
            }
            // Logs with no matching entry go to the generic-text pass, which shows the raw numeric
            // id.
            if (!matched) {
                list3.add(logBean)
            }
        }

        for (logBean in list3) {
            // Calendar months are zero-based, so log month 3 becomes index 2. The single instance
            // is reset down to the second for each log, and its milliseconds keep the value from
            // getInstance.
            instance[logBean.year, logBean.month - 1, logBean.day, logBean.hour, logBean.minute] =
                logBean.second

            val operate: LogOperateType? = logBean.operate
            val type: LockType = logBean.type

            val s = when (operate) {
                LogOperateType.DEL -> {
                    "删除了" + getType(type) + "【Id" + logBean.userId + "】"
                }

                LogOperateType.ADD -> {
                    "添加了" + getType(type) + "【Id" + logBean.userId + "】"
                }

                LogOperateType.OPEN -> {
                    // Bluetooth openings carry no stored credential, so they are credited to the
                    // current user.
                    if (logBean.type == LockType.BT) "【我】 用蓝牙锁开门成功" else getType(type) + "【Id" + logBean.userId + "】开门成功"
                }

                else -> {
                    // In this pass a null operate lands here and is labelled unknown, whereas the
                    // matched pass below treats null as an opening.
                    getType(type) + "【" + logBean.userId + "】未知操作"
                }
            }

            list1.add(CatEyeLogBean(type, instance.timeInMillis, s))
        }


        // Uses the same id and type rule as the first pass, so every log falls into exactly one of
        // the two groups. Each log is paired with the first entry that matches it.
        val list4 = ArrayList<Pair<LogBean?, CatEyePasswordBean?>>()
        for (logBean in arrayList) {
            for (passwordBean in list2) {
                var matched = false
                if (equalType(passwordBean.type, logBean.type)) {
                    if (passwordBean.userId != null && logBean.userId == passwordBean.userId.toInt(16)) {
                        matched = true
                    }
                }

                if (matched) {
                    list4.add(Pair(logBean, passwordBean))
                    break
                }
            }
        }

        for (pair in list4) {
            val logBean: LogBean = pair.first!!
            val passwordBean: CatEyePasswordBean = pair.second!!

            instance[logBean.year, logBean.month - 1, logBean.day, logBean.hour, logBean.minute] =
                logBean.second

            // Only ADD and OPEN (or null) produce text here, so DEL and any other operation keep
            // an empty string.
            var string = ""
            if (logBean.operate == LogOperateType.ADD) {
                string = "添加了" + getType(logBean.type) + "【" + passwordBean.description + "】"
            }
            if (logBean.operate == null || logBean.operate == LogOperateType.OPEN) {
                // Entries whose member type is 1 show the owner's nickname, and every other member
                // type shows "我".
                string = if (logBean.type == LockType.BT) "【我】用" + passwordBean.description + "开门成功" else {
                    ("【" + if (passwordBean.memberType == 1) passwordBean.nickname else "我") + "】用" + passwordBean.description + "开门成功"
                }
            }

            list1.add(CatEyeLogBean(logBean.type, instance.timeInMillis, string))
        }

        // The newest entries come first, and lists of zero or one item are posted unsorted.
        if (list1.size > 1) {
            list1.sortByDescending { it.timeInMillis }
        }
        catEyeLogResult.postValue(list1)
    }

    /**
     * Turns a lock type into its display label. BT and any other unlisted type get the
     * unknown-type label.
     */
    private fun getType(type: LockType): String {
        return when (type) {
            LockType.PASSWORD -> {
                "密码"
            }

            LockType.NFC -> {
                "门卡"
            }

            LockType.FINGER -> {
                "指纹"
            }

            LockType.FACE -> {
                "人脸"
            }

            LockType.REMOTE -> {
                "远程开锁"
            }

            else -> {
                "未知类型"
            }
        }
    }

    /**
     * 服务端密码类型：0 密码，1 指纹，2 门卡，3 人脸
     */
    private fun equalType(type: Int, lockType: LockType): Boolean {
        // Only these four lock types have a server code. BT, REMOTE and anything else return
        // false, so such logs never pair with an entry. For example, code 1 matches FINGER but not
        // PASSWORD.
        when (lockType) {
            LockType.PASSWORD -> {
                if (type == 0) {
                    return true
                }
            }

            LockType.NFC -> {
                if (type == 2) {
                    return true
                }
            }

            LockType.FINGER -> {
                if (type == 1) {
                    return true
                }
            }

            LockType.FACE -> {
                if (type == 3) {
                    return true
                }
            }

            else -> {
                return false
            }
        }
        return false
    }
}
