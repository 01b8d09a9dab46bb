/*
 * Holds one user's data for a detail screen, edits its credential lists by type and drives
 * deleting or renaming that user. currentType picks the list, with 1, 2, 3 and 5 mapping to
 * digital, fingerprint, NFC and face. Deleting is a chain. postDeleteUser fills two parallel
 * lists, and deleteLocalPassword walks them one lock type at a time, each step starting from the
 * previous step's success callback. Only after the last lock deletion succeeds is the server asked
 * to delete the user record. currentUserData must be assigned before any method that reads it.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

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

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Response

class CatEyeUserDetailViewModel : ViewModel() {
    /**
     * Created once at construction and shared by the delete and rename calls.
     */
    private val mCatEyeHttpList: CatEyeHttpList = Http.getInstance().getOldUrlTokenRequest(
            CatEyeHttpList::class.java)
    /**
     * Reading it before assignment throws, so the screen must set it first.
     */
    lateinit var currentUserData: CatEyeUserBean
    //当前密码类型
    var currentType = 0

    /**
     * Appends to the list for currentType, creating that list if it is null; other type codes are
     * ignored.
     */
    fun addCurrentTypePwd(catEyePasswordBean: CatEyePasswordBean) {
        when (currentType) {
            1 -> {
                if (currentUserData.digitalPasswordList == null) {
                    currentUserData.digitalPasswordList =
                            ArrayList<CatEyePasswordBean>()
                }
                currentUserData.digitalPasswordList!!.add(catEyePasswordBean)
            }
            2 -> {
                if (currentUserData.fingerprintPasswordList == null) {
                    currentUserData.fingerprintPasswordList =
                            ArrayList<CatEyePasswordBean>()
                }
                currentUserData.fingerprintPasswordList!!.add(catEyePasswordBean)
            }
            3 -> {
                if (currentUserData.nfcPasswordList == null) {
                    currentUserData.nfcPasswordList =
                            ArrayList<CatEyePasswordBean>()
                }
                currentUserData.nfcPasswordList!!.add(catEyePasswordBean)
            }
            5 -> {
                if (currentUserData.facePasswordList == null) {
                    currentUserData.facePasswordList =
                            ArrayList<CatEyePasswordBean>()
                }
                currentUserData.facePasswordList!!.add(catEyePasswordBean)
            }
            else -> {
            }
        }
    }

    /**
     * Returns the stored list itself, so changes to it change currentUserData; null for an unknown
     * type or a list not yet created.
     */
    fun getCurrentTypePwdList(): MutableList<CatEyePasswordBean>? {
        return when (currentType) {
            1 -> currentUserData.digitalPasswordList
            2 -> currentUserData.fingerprintPasswordList
            3 -> currentUserData.nfcPasswordList
            5 -> currentUserData.facePasswordList
            else -> null
        }
    }

    val deleteUserResult = SingleLiveEvent<Result<Any>>()
    fun postDeleteUser(userData: CatEyeUserBean) {
        // Cleared first so entries from an earlier call cannot extend this chain.
        deletePasswordTypeArray.clear()
        deletePasswordIdArray.clear()

        //密码
        if (!userData.digitalPasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.PASSWORD)
            // Each userId must be non-null hexadecimal text, as "1A" parses to 26; anything else
            // throws here.
            deletePasswordIdArray.add(userData.digitalPasswordList!!.map { it.userId!!.toInt(16) }.toIntArray())
        }
        //指纹
        if (!userData.fingerprintPasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.FINGER)
            deletePasswordIdArray.add(userData.fingerprintPasswordList!!.map { it.userId!!.toInt(16) }.toIntArray())
        }
        //门卡
        if (!userData.nfcPasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.NFC)
            deletePasswordIdArray.add(userData.nfcPasswordList!!.map { it.userId!!.toInt(16) }.toIntArray())
        }
        //人脸
        if (!userData.facePasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.FACE)
            deletePasswordIdArray.add(userData.facePasswordList!!.map { it.userId!!.toInt(16) }.toIntArray())
        }
        // If only the digital and face lists are filled, the types become [PASSWORD, FACE]: step 0
        // deletes passwords, step 1 deletes faces, then deleteUser runs. With no credentials the
        // server call is made directly.
        if (deletePasswordTypeArray.isNotEmpty()) {
            deleteLocalPassword(userData, deletePasswordTypeArray[0], deletePasswordIdArray[0], 0)
        } else {
            deleteUser(userData)
        }
    }

    val deleteLocalPasswordFailResult = SingleLiveEvent<String>()
    /**
     * Index i of the id list belongs to index i of the type list; the two must stay the same
     * length.
     */
    private val deletePasswordIdArray: MutableList<IntArray> = mutableListOf()
    private val deletePasswordTypeArray: MutableList<LockType> = mutableListOf()
    private fun deleteLocalPassword(userData: CatEyeUserBean, lockType: LockType, ids: IntArray, currentPosition: Int) {
        LockClient.I().api.delLockList(lockType, ids).execute(object : IActionCB<Boolean> {
            override fun sucess(res: Boolean?) {
                // Clears the matching list in currentUserData once the lock confirms, whichever
                // userData was passed in.
                when (lockType) {
                    LockType.PASSWORD -> {
                        currentUserData.digitalPasswordList?.clear()
                    }
                    LockType.FINGER -> {
                        currentUserData.fingerprintPasswordList?.clear()
                    }
                    LockType.NFC -> {
                        currentUserData.nfcPasswordList?.clear()
                    }
                    LockType.FACE -> {
                        currentUserData.facePasswordList?.clear()
                    }
                    else -> {
                    }
                }

                //执行下一个删除
                val next = currentPosition + 1
                // Recurses through the callback with the next index, so deletions never overlap.
                if (next < deletePasswordTypeArray.size)
                    deleteLocalPassword(userData, deletePasswordTypeArray[next],
                            deletePasswordIdArray[next], next)
                else
                    deleteUser(userData)
            }

            override fun process(res: Boolean?) {
            }

            override fun fail(err: ErrorCode?) {
                // A failure stops the chain: deleteUser is not reached, and types already deleted
                // from the lock stay deleted.
                deleteLocalPasswordFailResult.postValue(when (lockType) {
                    LockType.PASSWORD -> {
                        "密码删除失败"
                    }
                    LockType.FINGER -> {
                        "指纹删除失败"
                    }
                    LockType.NFC -> {
                        "门卡删除失败"
                    }
                    LockType.FACE-> {
                        "人脸删除失败"
                    }
                    else->{
                        "删除失败"
                    }
                })

            }
        })
    }

    /**
     * Removes the user record on the server, identified by device serial and user id.
     */
    private fun deleteUser(userData: CatEyeUserBean) {
        val json = JSONObject()
        json.put("deviceSn", userData.deviceSn)
        json.put("id", userData.id)
        val body = HttpRequestBody.createJson(json)
        mCatEyeHttpList.deleteCatEyeUser(body).enqueue(object : HttpCallback2<Result<Any>>() {
            override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>?) {
                deleteUserResult.postValue(response?.body())
            }

            override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                // A network failure is reported through the deletion-failure event, not
                // deleteUserResult.
                deleteLocalPasswordFailResult.postValue("网络异常")
            }
        })
    }

    val postModifyNameResult = SingleLiveEvent<Result<Any>>()
    fun postModifyName(deviceSn: String, id: Int, name: String) {
        val json = JSONObject()
        json.put("deviceSn", deviceSn)
        json.put("id", id)
        json.put("nickName", name)
        val body = HttpRequestBody.createJson(json)
        mCatEyeHttpList.updateCatEyeUser(body).enqueue(object : HttpCallback2<Result<Any>>() {
            override fun onResult(call: Call<Result<Any>>, response: Response<Result<Any>>?) {
                postModifyNameResult.postValue(response?.body())
                // The local nickname changes only when the body code is 0 or 200, and the event
                // has already been posted by then.
                if (response != null) {
                    if (response.body()?.code == 0 || response.body()?.code == 200) {
                        currentUserData.nickName = name
                    }
                }
            }

            override fun onNetworkFailure(call: Call<Result<Any>>, t: Throwable) {
                // Network failure posts null, so observers must check for it.
                postModifyNameResult.postValue(null)
            }

        })
    }
}
