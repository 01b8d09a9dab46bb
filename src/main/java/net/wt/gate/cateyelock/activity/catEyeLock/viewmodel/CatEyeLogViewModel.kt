/*
 * Builds the cat-eye lock's activity log by joining the lock's own records with the server's users
 * and their stored credentials. postLogData reads records from the lock, userList fetches the
 * device's users, and handlerData renders each record as text, sorts newest first and posts to
 * catEyeLogResult. A failure at the lock read, the network call or the server's result code posts
 * false to failResult instead.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Calendar
import net.wt.gate.cateyelock.bean.CatEyeLogBean
import net.wt.gate.cateyelock.bean.CatEyePasswordBean
import net.wt.gate.cateyelock.bean.CatEyeUserBean
import net.wt.gate.cateyelock.net.CatEyeHttpList
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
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

class CatEyeLogViewModel : ViewModel() {
    var failResult = SingleLiveEvent<Boolean>()
    var catEyeLogResult = SingleLiveEvent<List<CatEyeLogBean>>()
    private val mCatEyeHttpList = Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java)

    fun postLogData(number: Int, deviceSn: String) {
        // Only sucess continues the chain, handing the raw records to userList; process is left
        // empty, so intermediate updates are dropped.
        LockClient.I().getApi().getLog(number, 0).execute(object : IActionCB<ArrayList<LogBean>> {
            override fun process(res: ArrayList<LogBean>) {
            }

            override fun sucess(res: ArrayList<LogBean>) {
                userList(deviceSn, res)
            }

            override fun fail(err: ErrorCode) {
                failResult.postValue(false)
            }
        }, 10000)
    }

    private fun userList(deviceSn: String, cateLogBeans: ArrayList<LogBean>) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("deviceSn", deviceSn)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mCatEyeHttpList.getCatEyeUserList(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<List<CatEyeUserBean>>>() {
                override fun onResult(
                    call: Call<Result<List<CatEyeUserBean>>>,
                    response: Response<Result<List<CatEyeUserBean>>>
                ) {
                    // A missing body or a failing code falls through to the failure post below;
                    // the early return keeps a successful response from also posting false.
                    response.body()?.run {
                        if (!HttpCallback2.isFailCode(code)) {
                            handlerData(data, cateLogBeans)
                            return
                        }
                    }
                    failResult.postValue(false)
                }

                override fun onNetworkFailure(call: Call<Result<List<CatEyeUserBean>>>, t: Throwable) {
                    failResult.postValue(false)
                }
            })
    }

    /**
     * Flattens every user's credentials, splits the lock records into matched and unmatched
     * groups, then renders each group with its own wording. A record matches when a credential has
     * a non-null userId whose hex value equals the record's userId and equalType agrees; both
     * passes test this same predicate, so each record lands in exactly one group. Example:
     * credential userId "1A" of type 1 matches a FINGER record with userId 26.
     */
    private fun handlerData(catEyeUserBeans: List<CatEyeUserBean>, lockLogBeans: ArrayList<LogBean>) {
        val logBeans = ArrayList<CatEyeLogBean>()
        val calendar: Calendar = Calendar.getInstance()
        val catEyePasswordBeans: MutableList<CatEyePasswordBean> = ArrayList()
        catEyeUserBeans.forEach {
            var ep = ArrayList<CatEyePasswordBean>()
            if (!TextUtils.isEmpty(it.facePassword)) {
                // Each of the four fields holds a JSON array of CatEyePasswordBean; malformed JSON
                // makes Gson throw, and nothing here catches it.
                ep.addAll(mGson.fromJson(it.facePassword, mType))
            }
            if (!TextUtils.isEmpty(it.fingerprintPassword)) {
                ep.addAll(mGson.fromJson(it.fingerprintPassword, mType))
            }
            if (!TextUtils.isEmpty(it.digitalPassword)) {
                ep.addAll(mGson.fromJson(it.digitalPassword, mType))
            }
            if (!TextUtils.isEmpty(it.nfcPassword)) {
                ep.addAll(mGson.fromJson(it.nfcPassword, mType))
            }
            // Copy the owner's nickName and type onto each credential so rendering can name who
            // opened the door without looking the user up again.
            ep.forEach { nt ->
                nt.nickname = it.nickName
                nt.memberType = it.type
            }
            catEyePasswordBeans.addAll(ep)
        }

        //删除的
        val lockDelLogBeans = ArrayList<LogBean>()
        lockLogBeans.forEach {
            var isDelete = false
            for (at in catEyePasswordBeans) {
                //只要有方法的id和用户的id相同则判断该数据是锁类型数据，即不是线上添加的
                if (at.userId != null) {
                    // toInt(16) reads the server id as hex, so a non-hex userId throws
                    // NumberFormatException.
                    if (it.userId == at.userId!!.toInt(16)) {
                        //只要有匹配项类型相同则确定为需要显示的log
                        isDelete = equalType(at.type, it.type)
                    }
                }
                if (isDelete) break
            }
            // Unmatched records get generic wording that shows only the type and the raw id.
            if (!isDelete) lockDelLogBeans.add(it)
        }
        logBeans.addAll(lockDelLogBeans.map {
            // Calendar months are zero-based, so record month 3 becomes 2, which is March. The
            // calendar is reused for every record, and set leaves the millisecond field at its
            // value from getInstance.
            calendar.set(it.year, it.month - 1, it.day, it.hour, it.minute, it.second)
            CatEyeLogBean(
                it.type, calendar.timeInMillis, when (it.operate) {
                    LogOperateType.ADD -> "添加了${getType(it.type)}【Id${it.userId}】"
                    LogOperateType.DEL -> "删除了${getType(it.type)}【Id${it.userId}】"
                    LogOperateType.OPEN -> if (it.type == LockType.BT) "【我】 用蓝牙锁开门成功" else "${getType(
                        it.type
                    )}【Id${it.userId}】开门成功"
                    else -> "${getType(it.type)}【${it.userId}】未知操作"
                }
            )
        })

        //用户添加设备的log
        val logAddBeans: MutableList<Pair<LogBean, CatEyePasswordBean>> = ArrayList()
        lockLogBeans.forEach { lt ->
            for (ep in catEyePasswordBeans) {
                val isAdd =
                    equalType(ep.type, lt.type) && (ep.userId != null && lt.userId == ep.userId!!.toInt(
                        16
                    ))
                // Only the first matching credential is paired, and its description and nickname
                // feed the text.
                if (isAdd) {
                    logAddBeans.add(Pair(lt, ep))
                    break
                }
            }
        }

        logBeans.addAll(logAddBeans.map {
            val bean = it.first
            val epBean = it.second
            calendar.set(
                bean.year,
                bean.month - 1,
                bean.day,
                bean.hour,
                bean.minute,
                bean.second
            )
            CatEyeLogBean(
                bean.type, calendar.timeInMillis, when (bean.operate) {
                    LogOperateType.ADD -> "添加了${getType(bean.type)}【${bean.userId}】"
                    LogOperateType.DEL -> ""
                    // A null operate is treated as an open. Bluetooth opens are always attributed
                    // to the current user; other opens show the nickname only when memberType is
                    // 1.
                    LogOperateType.OPEN, null -> if (bean.type == LockType.BT) "【我】用${epBean.description}开门成功" else "【${if (epBean.memberType == 1) epBean.nickname else "我"}】用${epBean.description}开门成功"
                    else -> ""
                }
            )
        })

        // The comparator compares o2 to o1, reversing the order so the newest entry comes first.
        if (logBeans.size > 1) logBeans.sortWith(Comparator { o1, o2 ->
            o2.timeInMillis.compareTo(
                o1.timeInMillis
            )
        })
        catEyeLogResult.postValue(logBeans)
    }

    private fun getType(type: LockType): String = when (type) {
        LockType.PASSWORD -> "密码"
        LockType.FINGER -> "指纹"
        LockType.FACE -> "人脸"
        LockType.NFC -> "门卡"
        LockType.REMOTE -> "远程开锁"
        else -> "未知类型"
    }

    /**
     * Maps the lock's LockType to the server's numeric credential type: 0 password, 1 finger, 2
     * NFC, 3 face; any other type never matches. deletePassword in CatEyePwdListViewModel applies
     * the same mapping in reverse, so the two must change together.
     */
    private fun equalType(type: Int, lockType: LockType): Boolean {
        return when (lockType) {
            LockType.PASSWORD -> type == 0
            LockType.FINGER -> type == 1
            LockType.NFC -> type == 2
            LockType.FACE -> type == 3
            else -> false
        }
    }

    private val mType: Type = object : TypeToken<List<CatEyePasswordBean>>() {}.type
    private val mGson = Gson()
}
