/*
 * Builds a cat-eye lock's user password list by comparing the passwords stored on the lock with
 * the passwords held on the server. postPasswordData picks the password types to check, and
 * postUserList fetches the users and parses their password JSON. getLocalPasswordList then walks
 * the chosen types on the lock one at a time, and filterNoMatchPassword pairs the two sides. Lock
 * entries with no server match are published as noMatchPasswordListResult, while server entries
 * with no lock match are removed from the users and sent for deletion. These private lists are
 * shared across the callbacks and are reset only when a valid user list arrives.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.CatEyeLocalPasswordBean
import net.wt.gate.imagelock.bean.CatEyePasswordBean
import net.wt.gate.imagelock.bean.CatEyeUserBean
import net.wt.gate.imagelock.net.HttpList
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.DeviceStateBean
import net.yt.lib.lock.cypress.beans.LockStatus
import net.yt.lib.lock.cypress.beans.LockType

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

/**
 * 猫眼
 * 用户列表ViewMode
 * */
class CatEyeUserListViewModel : ViewModel() {

    /**
     * Created once per ViewModel and reused by both the user-list fetch and the delete request.
     */
    private val mHttpList = Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
    private val mGson = Gson()
    /**
     * Type token that lets Gson rebuild a generic list of CatEyePasswordBean from each password
     * JSON string, keeping the element type.
     */
    private val mType = object : TypeToken<List<CatEyePasswordBean?>?>() {}.type

    //本地密码列表
    private val localPasswordList: MutableList<CatEyeLocalPasswordBean> = mutableListOf()
    /**
     * Lock entries that no server password matched; cleared at each user-list response, filled by
     * filterNoMatchPassword and shrunk by deleteNoMatchPassword.
     */
    private val noMatchLocalPasswordList: MutableList<CatEyeLocalPasswordBean> = mutableListOf()
    /**
     * Users from the last successful response with their parsed password lists;
     * filterNoMatchPassword trims these lists in place.
     */
    private val userDataList: MutableList<CatEyeUserBean> = mutableListOf()
    /**
     * Observers receive the same mutable list instance every time, so its content changes after it
     * has been posted.
     */
    val noMatchPasswordListResult = MutableLiveData<List<CatEyeLocalPasswordBean>>()
    val handlerUserDataListData = MutableLiveData<List<CatEyeUserBean>>()
    /**
     * Carries the lock's result on a successful delete and null on failure, so a null value means
     * the entry was not deleted.
     */
    val deleteNoMatchPasswordResult = SingleLiveEvent<Int?>()

    //请求失败信息
    val failureResult = SingleLiveEvent<String>()

    /**
     * 删除单个本地密码
     * */
    fun deleteNoMatchPassword(bean: CatEyeLocalPasswordBean) {
        // Maps the stored type number to a lock type: 1 password, 2 fingerprint, 3 NFC, 5 face;
        // any other number passes null to delLock.
        val type = when (bean.type) {
            1 -> LockType.PASSWORD
            2 -> LockType.FINGER
            3 -> LockType.NFC
            5 -> LockType.FACE
            else -> null
        }
        LockClient.I().api.delLock(type, bean.id).execute(object :
            IActionCB<Int> {
            override fun sucess(res: Int) {
                // The entry leaves the list only after the lock confirms, then the list is
                // republished so the view drops it.
                noMatchLocalPasswordList.remove(bean)
                noMatchPasswordListResult.postValue(noMatchLocalPasswordList)
                deleteNoMatchPasswordResult.postValue(res)
            }

            override fun fail(err: ErrorCode) {
                deleteNoMatchPasswordResult.postValue(null)
            }

            override fun process(res: Int) {
            }
        })
    }

    /**
     * 有设备状态及SN，可通过设备状态类型判断是否存在类型密码，要添加哪种类型的密码
     * */
    private val mSupportPwdTypeList = mutableListOf<LockType>()
    /**
     * functionList must be a JSON array string; org.json throws JSONException on malformed input
     * before any request is made. This call starts the whole chain.
     */
    fun postPasswordData(deviceSN: String, bean: DeviceStateBean, functionList: String) {
        //获取所有支持的类型
        mSupportPwdTypeList.clear()
        val jsonArray = JSONArray(functionList)
        for (i in 0 until jsonArray.length()) {
            val type = jsonArray[i]
            // For ["DP","FP"] with passwordEnable 0 and fingerEnable 1, only PASSWORD is kept: a
            // type is added only when its enable flag is not 1, and unknown entries are skipped.
            if (type == "DP") {//DP == 数字密码
                if (bean.passwordEnable != 1) mSupportPwdTypeList.add(LockType.PASSWORD)
            } else if (type == "FP") {//指纹密码
                if (bean.fingerEnable != 1) mSupportPwdTypeList.add(LockType.FINGER)
            } else if (type == "NFC") {//NFC卡密码
                if (bean.nfcEnable != 1) mSupportPwdTypeList.add(LockType.NFC)
            } else if (type == "FACEID") {//人脸密码
                if (bean.faceEnable != 1) mSupportPwdTypeList.add(LockType.FACE)
            }
        }
        // With nothing to check, the user list is never requested and no list LiveData is posted.
        if (mSupportPwdTypeList.size == 0) {
            failureResult.postValue("未获取到正确的密码类型")
            return
        }
        postUserList(deviceSN)
    }

    private fun postUserList(deviceSN: String?) {
        val jsonObject = JSONObject()
        jsonObject.put("deviceSn", deviceSN)
        mHttpList.getUserList(HttpRequestBody.createJson(jsonObject))
            .enqueue(object : HttpCallback2<Result<MutableList<CatEyeUserBean>?>?>() {
                override fun onResult(
                    call: Call<Result<MutableList<CatEyeUserBean>?>?>,
                    response: Response<Result<MutableList<CatEyeUserBean>?>?>?
                ) {
                    // A missing body gives a null code, which also takes the failure branch and
                    // posts a null message.
                    val code = response?.body()?.code
                    if (code != 0 && code != 200) {
                        failureResult.postValue(response?.body()?.msg)
                        return
                    }
                    // Reset here rather than in postPasswordData, so earlier results stay in place
                    // until a valid response arrives.
                    userDataList.clear()
                    localPasswordList.clear()
                    noMatchLocalPasswordList.clear()
                    response?.body()?.let {
                        it.data?.forEach {
                            // Each non-empty password string is parsed into a fresh list; a
                            // malformed string makes Gson throw inside this callback.
                            if (!it.digitalPassword.isNullOrEmpty()) {
                                it.digitalPasswordList = ArrayList()
                                it.digitalPasswordList!!.addAll(mGson.fromJson(it.digitalPassword, mType))
                            }
                            if (!it.fingerprintPassword.isNullOrEmpty()) {
                                it.fingerprintPasswordList = ArrayList()
                                it.fingerprintPasswordList!!.addAll(
                                    mGson.fromJson(
                                        it.fingerprintPassword,
                                        mType
                                    )
                                )
                            }
                            if (!it.nfcPassword.isNullOrEmpty()) {
                                it.nfcPasswordList = ArrayList()
                                it.nfcPasswordList!!.addAll(mGson.fromJson(it.nfcPassword, mType))
                            }
                            if (!it.facePassword.isNullOrEmpty()) {
                                it.facePasswordList = ArrayList()
                                it.facePasswordList!!.addAll(mGson.fromJson(it.facePassword, mType))
                            }
                        }
                        it.data?.let { data -> userDataList.addAll(data) }
                    }
                    // Starts the lock query at the first type; the index travels with each step so
                    // it knows which type comes next.
                    if (mSupportPwdTypeList.size != 0) {
                        getLocalPasswordList(mSupportPwdTypeList[0], 0)
                    }
                }

                override fun onNetworkFailure(
                    call: Call<Result<MutableList<CatEyeUserBean>?>?>,
                    t: Throwable?
                ) {
                    failureResult.postValue("网络异常")
                }
            })
    }

    /**
     * Queries one type at a time and recurses from the success callback, so requests to the lock
     * never overlap. With [PASSWORD, FACE] it runs position 0, then 1, then filterNoMatchPassword.
     * A failure posts a message and ends the chain, so nothing is filtered or published that
     * round.
     */
    private fun getLocalPasswordList(lockType: LockType, currentPosition: Int) {
        LockClient.I().api
            .getLockList(lockType, LockStatus.FOREVER)
            .execute(object : IActionCB<IntArray?> {

                override fun sucess(res: IntArray?) {
                    // A null array adds nothing but still moves on to the next type.
                    res?.let { addLocalPassword(lockType.value, it) }
                    val position = currentPosition + 1
                    if (position < mSupportPwdTypeList.size) {
                        getLocalPasswordList(mSupportPwdTypeList[position], position)
                    } else {
                        filterNoMatchPassword()
                    }
                }

                override fun process(res: IntArray?) {
                }

                override fun fail(err: ErrorCode?) {
                    failureResult.postValue("code:${err?.code} description:${err?.description}")
                }
            })
    }

    /**
     * 删除远程异常数据
     * */
    private fun deletePasswordList(mutableList: MutableList<CatEyePasswordBean>) {
        // Gson serializes the beans, and the text is rewrapped as a JSONArray for the request body
        // builder.
        val jsonArray = JSONArray(mGson.toJson(mutableList))
        mHttpList.deletePasswordList(HttpRequestBody.createJson(jsonArray))
            .enqueue(object : HttpCallback2<Result<Any?>?>() {
                // The result is not read; these server entries were already removed from
                // userDataList before the call.
                override fun onResult(
                    call: Call<Result<Any?>?>,
                    response: Response<Result<Any?>?>?
                ) {
                }

                override fun onNetworkFailure(call: Call<Result<Any?>?>, t: Throwable?) {
                }
            })
    }

    /**
     * Each id becomes one bean tagged with the lock type's value; ids are not de-duplicated.
     */
    private fun addLocalPassword(type: Int, idArray: IntArray) {
        for (i in idArray.indices) {
            val bean = CatEyeLocalPasswordBean(idArray[i], type)
            localPasswordList.add(bean)
        }
    }

    /**
     * 筛选不存在的列表
     * */
    private fun filterNoMatchPassword() {
        // Flattens every user's password lists into one pool of server entries.
        val data: MutableList<CatEyePasswordBean> = ArrayList()
        userDataList.forEach {
            if (!it.digitalPasswordList.isNullOrEmpty()) data.addAll(it.digitalPasswordList!!)
            if (!it.fingerprintPasswordList.isNullOrEmpty()) data.addAll(it.fingerprintPasswordList!!)
            if (!it.nfcPasswordList.isNullOrEmpty()) data.addAll(it.nfcPasswordList!!)
            if (!it.facePasswordList.isNullOrEmpty()) data.addAll(it.facePasswordList!!)
        }
        val localListChange: MutableList<CatEyeLocalPasswordBean> = ArrayList()
        val remoteListChange: MutableList<CatEyePasswordBean> = ArrayList()
        for (bean in localPasswordList) { //本地
            for (password in data) { //远程
                // Server ids are hex text, so userId "1A" with type 1 matches a lock entry with id
                // 26 and type changeType(1) = 2. One lock entry may match several server entries,
                // and each matched server entry is recorded once.
                if (bean.id == password.userId.toInt(16) && bean.type == changeType(password.type)) {
                    localListChange.add(bean)
                    if (!remoteListChange.contains(password)) remoteListChange.add(password)
                }
            }
        }
        // Any lock entry that was not matched stays behind as a lock-only password.
        noMatchLocalPasswordList.addAll(localPasswordList)
        //去掉还存在的密码
        noMatchLocalPasswordList.removeAll(localListChange)
        // What remains in data are server entries with no lock counterpart.
        data.removeAll(remoteListChange)
        //紧接着删除远程已不存在的密码
        if (data.isNotEmpty()) {
            data.forEach { bean ->
                userDataList.forEach {
                    // Removes them from each user's lists by raw userId text and type, so the
                    // posted users show only passwords found on the lock.
                    removeRemoteRedundancePassword(bean, it.digitalPasswordList) //删除多余的远程密码
                    removeRemoteRedundancePassword(bean, it.fingerprintPasswordList)
                    removeRemoteRedundancePassword(bean, it.nfcPasswordList)
                    removeRemoteRedundancePassword(bean, it.facePasswordList)
                }
            }
            deletePasswordList(data)
        }
        //更新列表
        handlerUserDataListData.postValue(userDataList)
        noMatchPasswordListResult.postValue(noMatchLocalPasswordList)
    }

    /**
     * Drops every entry with the same userId string and type, using the iterator so entries can be
     * removed while the list is walked; null or empty lists are skipped.
     */
    fun removeRemoteRedundancePassword(
        redundancePassword: CatEyePasswordBean,
        passwordList: MutableList<CatEyePasswordBean>?
    ) {
        if (passwordList.isNullOrEmpty()) return
        val iterator = passwordList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            if (redundancePassword.userId == bean.userId && redundancePassword.type == bean.type) {
                iterator.remove()
            }
        }
    }

    /**
     * Converts a server type to the local numbering: 0→1, 1→2, 2→3, 3→5; any other value falls
     * back to 1.
     */
    private fun changeType(type: Int): Int {
        var mType = 1
        when (type) {
            0 -> mType = 1
            1 -> mType = 2
            2 -> mType = 3
            3 -> mType = 5
        }
        return mType
    }
}
