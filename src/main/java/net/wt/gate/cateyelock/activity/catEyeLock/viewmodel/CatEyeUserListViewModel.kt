/*
 * Reconciles the credentials stored on a lock with the user credentials the server records for one
 * device. postPasswordData picks the credential types to check, postUserList fetches the users and
 * parses each user's JSON password strings into lists, and getLocalPasswordList then queries the
 * lock one type at a time, each query starting the next. After the last query,
 * filterNoMatchPassword compares both sides. Server entries with no lock counterpart are pruned
 * from the user data and sent for deletion, and lock entries with no server counterpart are
 * published. All steps share the private lists, which are cleared at the start of each successful
 * user-list response.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import net.wt.gate.cateyelock.bean.CatEyeLocalPasswordBean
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
import net.yt.lib.lock.cypress.beans.DeviceStateBean
import net.yt.lib.lock.cypress.beans.LockStatus
import net.yt.lib.lock.cypress.beans.LockType

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeUserListViewModel : ViewModel() {
    /**
     * One HTTP interface serves both the user-list fetch and the batch password delete.
     */
    private val mCatEyeHttpList: CatEyeHttpList =
        Http.getInstance().getOldUrlTokenRequest(CatEyeHttpList::class.java)
    private val mGson = Gson()
    /**
     * Gson target type used to turn each user's password JSON strings into lists of
     * CatEyePasswordBean.
     */
    private var mType =
        object : TypeToken<List<CatEyePasswordBean>>() {}.type
    /**
     * Entries the lock reports, gathered across every queried type before filterNoMatchPassword
     * runs.
     */
    private val localPasswordList = mutableListOf<CatEyeLocalPasswordBean>()
    /**
     * Lock entries that match no server entry, published through noMatchPasswordListResult and
     * shrunk by deleteNoMatchPassword.
     */
    private val noMatchLocalPasswordList = mutableListOf<CatEyeLocalPasswordBean>()
    /**
     * Users from the last successful response; filterNoMatchPassword prunes their parsed lists in
     * place before publishing them.
     */
    private val userDataList = mutableListOf<CatEyeUserBean>()

    val noMatchPasswordListResult = MutableLiveData<MutableList<CatEyeLocalPasswordBean>>()
    val handlerUserDataListData = MutableLiveData<MutableList<CatEyeUserBean>>()
    /**
     * Gets the lock's result when a delete succeeds and null when it fails.
     */
    val deleteNoMatchPasswordResult = SingleLiveEvent<Int>()
    /**
     * Carries the message from whichever step of the chain fails first.
     */
    val failureResult = SingleLiveEvent<String>()

    /**
     * 存储返回的支持的密码类型
     */
    private val mSupportPwdTypeList = mutableListOf<LockType>()

    /**
     * functionList must be a JSON array string, or the JSONArray constructor throws JSONException.
     * A type is added only when its key appears in the array and the matching enable flag in bean
     * is not 1; unknown keys are ignored. For example, ["DP","FP"] with fingerEnable 1 yields only
     * PASSWORD. If no type survives, a failure is posted and no request is made.
     */
    fun postPasswordData(deviceSN: String, bean: DeviceStateBean, functionList: String) {
        mSupportPwdTypeList.clear()
        val functionArray = JSONArray(functionList)
        for (index in 0 until functionArray.length()) {
            val key = functionArray[index]
            when (key) {
                "DP" -> {
                    if (bean.passwordEnable != 1) {
                        mSupportPwdTypeList.add(LockType.PASSWORD)
                    }
                }
                "FP" -> {
                    if (bean.fingerEnable != 1) {
                        mSupportPwdTypeList.add(LockType.FINGER)
                    }
                }
                "NFC" -> {
                    if (bean.nfcEnable != 1) {
                        mSupportPwdTypeList.add(LockType.NFC)
                    }
                }
                "FACEID" -> {
                    if (bean.faceEnable != 1) {
                        mSupportPwdTypeList.add(LockType.FACE)
                    }
                }
            }
        }

        // The support list fixes the order in which getLocalPasswordList queries the lock.
        if (mSupportPwdTypeList.size == 0) {
            failureResult.postValue("未获取到正确的密码类型")
        } else {
            postUserList(deviceSN)
        }
    }

    /**
     * Sends {"deviceSn": deviceSN} and, on success, starts the lock queries from the response
     * callback.
     */
    private fun postUserList(deviceSN: String) {
        val jsonData = JSONObject()
        jsonData.put("deviceSn", deviceSN)
        mCatEyeHttpList.getCatEyeUserList(HttpRequestBody.createJson(jsonData))
            .enqueue(object : HttpCallback2<Result<List<CatEyeUserBean>>>() {
                override fun onResult(
                    call: Call<Result<List<CatEyeUserBean>>>,
                    response: Response<Result<List<CatEyeUserBean>>>?
                ) {
                    val code = response?.body()?.code
                    // Only codes 0 and 200 count as success; any other code, or a missing body,
                    // posts the body's msg, which may be null.
                    if (code == 0 || code == 200) {
                        // Clearing here keeps a repeated call from piling entries onto the
                        // previous run's lists.
                        userDataList.clear()
                        localPasswordList.clear()
                        noMatchLocalPasswordList.clear()

                        response?.body()?.let {
                            for (bean in it.data) {
                                // Each credential type arrives as a JSON string. A null or empty
                                // string leaves the bean's list untouched, so
                                // filterNoMatchPassword skips it.
                                if (!bean.digitalPassword.isNullOrEmpty()) {
                                    bean.digitalPasswordList = mutableListOf()
                                    bean.digitalPasswordList!!.addAll(
                                        mGson.fromJson(
                                            bean.digitalPassword,
                                            mType
                                        )
                                    )
                                }

                                if (!bean.fingerprintPassword.isNullOrEmpty()) {
                                    bean.fingerprintPasswordList = mutableListOf()
                                    bean.fingerprintPasswordList!!.addAll(
                                        mGson.fromJson(
                                            bean.fingerprintPassword,
                                            mType
                                        )
                                    )
                                }

                                if (!bean.nfcPassword.isNullOrEmpty()) {
                                    bean.nfcPasswordList = mutableListOf()
                                    bean.nfcPasswordList!!.addAll(
                                        mGson.fromJson(
                                            bean.nfcPassword,
                                            mType
                                        )
                                    )
                                }

                                if (!bean.facePassword.isNullOrEmpty()) {
                                    bean.facePasswordList = mutableListOf()
                                    bean.facePasswordList!!.addAll(
                                        mGson.fromJson(
                                            bean.facePassword, mType
                                        )
                                    )
                                }
                            }
                            // Users are stored only after all their strings are parsed, so
                            // filterNoMatchPassword sees the parsed lists.
                            userDataList.addAll(it.data)
                        }

                        if (mSupportPwdTypeList.size != 0) {
                            // Starts the sequential lock queries at index 0 of the support list.
                            getLocalPasswordList(mSupportPwdTypeList[0], 0)
                        }
                    } else {
                        failureResult.postValue(response?.body()?.msg)
                    }
                }

                override fun onNetworkFailure(
                    call: Call<Result<List<CatEyeUserBean>>>,
                    t: Throwable
                ) {
                    failureResult.postValue("网络异常")
                }

            })
    }

    /**
     * Reads one credential type from the lock and recurses from the success callback with the next
     * index. Queries therefore run strictly one after another, and the last one calls
     * filterNoMatchPassword. A fail stops the chain and posts the error code and description, so
     * no filtering or publishing happens.
     */
    private fun getLocalPasswordList(lockType: LockType, currentPosition: Int) {
        LockClient.I().api.getLockList(lockType, LockStatus.FOREVER)
            .execute(object : IActionCB<IntArray> {
                override fun process(res: IntArray?) {

                }

                override fun sucess(res: IntArray?) {
                    // A null result adds nothing but still moves the chain on.
                    if (res != null) {
                        addLocalPassword(lockType.value, res)
                    }
                    if (currentPosition + 1 < mSupportPwdTypeList.size) {
                        getLocalPasswordList(
                            mSupportPwdTypeList[currentPosition + 1],
                            currentPosition + 1
                        )
                    } else {
                        filterNoMatchPassword()
                    }
                }

                override fun fail(err: ErrorCode?) {
                    failureResult.postValue("code:${err?.code} description:${err?.description}")
                }
            })
    }

    /**
     * Serializes the entries to a JSON array for the server; the response and any network failure
     * are not acted on.
     */
    private fun deletePasswordList(mutableList: MutableList<CatEyePasswordBean>) {
        val array = JSONArray(mGson.toJson(mutableList))
        mCatEyeHttpList.deletePasswordList(HttpRequestBody.createJson(array))
            .enqueue(object : HttpCallback2<Result<Any>>() {
                override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>?) {

                }

                override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {

                }
            })
    }

    /**
     * Each returned id is paired with the numeric value of the queried type.
     */
    private fun addLocalPassword(type: Int, idArray: IntArray) {
        for (id in idArray) {
            val localPassword = CatEyeLocalPasswordBean(id, type)
            localPasswordList.add(localPassword)
        }
    }

    /**
     * Also runs when either side is empty. In that case everything counts as unmatched, and the
     * user data and unmatched lock list are still posted.
     */
    private fun filterNoMatchPassword() {
        val allRemotePassword = mutableListOf<CatEyePasswordBean>()
        for (bean in userDataList) {
            if (!bean.digitalPasswordList.isNullOrEmpty()) {
                allRemotePassword.addAll(bean.digitalPasswordList!!)
            }

            if (!bean.fingerprintPasswordList.isNullOrEmpty()) {
                allRemotePassword.addAll(bean.fingerprintPasswordList!!)
            }

            if (!bean.nfcPasswordList.isNullOrEmpty()) {
                allRemotePassword.addAll(bean.nfcPasswordList!!)
            }

            if (!bean.facePasswordList.isNullOrEmpty()) {
                allRemotePassword.addAll(bean.facePasswordList!!)
            }
        }

        val matchLocalPasswordList = mutableListOf<CatEyeLocalPasswordBean>()
        val matchRemotePasswordList = mutableListOf<CatEyePasswordBean>()

        for (localPassword in localPasswordList) {
            for (remotePassword in allRemotePassword) {
                // A remote userId must be a non-null hexadecimal string. It is parsed in base 16
                // and compared with the lock id, and the remote type is translated by changeType.
                // For example, userId "0A" with type 1 matches lock id 10 with type 2.
                if (localPassword.id == remotePassword.userId!!.toInt(16) && localPassword.type == changeType(
                        remotePassword.type
                    )
                ) {
                    matchLocalPasswordList.add(localPassword)
                    // One remote entry may match several lock entries, but it is recorded once.
                    if (!matchRemotePasswordList.contains(remotePassword)) {
                        matchRemotePasswordList.add(remotePassword)
                    }
                }
            }
        }

        // Unmatched lock entries are all lock entries minus the matched ones.
        noMatchLocalPasswordList.addAll(localPasswordList)
        noMatchLocalPasswordList.removeAll(matchLocalPasswordList)
        // Whatever remains on the remote side has no counterpart on the lock.
        allRemotePassword.removeAll(matchRemotePasswordList)

        if (!allRemotePassword.isNullOrEmpty()) {
            for (remoteRedundancePassword in allRemotePassword) {
                //移除冗余远程密码
                for (bean in userDataList) {
                    removeRemoteRedundancePassword(
                        remoteRedundancePassword,
                        bean.digitalPasswordList
                    )
                    removeRemoteRedundancePassword(
                        remoteRedundancePassword,
                        bean.fingerprintPasswordList
                    )
                    removeRemoteRedundancePassword(remoteRedundancePassword, bean.nfcPasswordList)
                    removeRemoteRedundancePassword(remoteRedundancePassword, bean.facePasswordList)
                }
            }

            // Asks the server to delete the leftover entries, in parallel with the posts below.
            deletePasswordList(allRemotePassword)
        }
        // Both results are posted whether or not anything was deleted.
        handlerUserDataListData.postValue(userDataList)
        noMatchPasswordListResult.postValue(noMatchLocalPasswordList)
    }

    fun deleteNoMatchPassword(bean: CatEyeLocalPasswordBean) {
        // Inverts the local numbering built by addLocalPassword: 1, 2, 3 and 5 map to PASSWORD,
        // FINGER, NFC and FACE. Any other value passes null to delLock.
        val type = when (bean.type) {
            1 -> LockType.PASSWORD
            2 -> LockType.FINGER
            3 -> LockType.NFC
            5 -> LockType.FACE
            else -> null
        }
        LockClient.I().api.delLock(type, bean.id).execute(object : IActionCB<Int> {
            override fun process(res: Int) {

            }

            override fun sucess(res: Int) {
                // Only a successful lock delete removes the entry and republishes the shortened
                // list.
                noMatchLocalPasswordList.remove(bean)
                noMatchPasswordListResult.postValue(noMatchLocalPasswordList)
                deleteNoMatchPasswordResult.postValue(res)
            }

            override fun fail(err: ErrorCode) {
                deleteNoMatchPasswordResult.postValue(null)
            }
        })
    }

    /**
     * Matches by userId and type rather than identity, so every entry with that pair is dropped.
     * Removal goes through the iterator so the list can shrink during traversal without a
     * ConcurrentModificationException.
     */
    fun removeRemoteRedundancePassword(
        redundancePassword: CatEyePasswordBean,
        passwordList: MutableList<CatEyePasswordBean>?
    ) {
        if (!passwordList.isNullOrEmpty()) {
            val it = passwordList.iterator()
            while (it.hasNext()) {
                val bean = it.next()
                if (redundancePassword.userId == bean.userId && redundancePassword.type == bean.type) {
                    it.remove()
                }
            }
        }
    }

    /**
     * Maps server type numbers to the local numbering that deleteNoMatchPassword understands: 1→2,
     * 2→3, 3→5, anything else →1. For example, server type 3 becomes 5, which is FACE.
     */
    private fun changeType(type: Int): Int {
        return when (type) {
            1 -> {
                2
            }
            2 -> {
                3
            }
            3 -> {
                5
            }
            else -> {
                1
            }
        }
    }
}
