/*
 * Backs a screen showing one lock user's credentials: it keeps the selected user and credential
 * type, and handles user deletion and renaming. Deletion first removes each credential type from
 * the lock through LockClient, one type per callback, and calls the server's deleteUser only after
 * every type has succeeded. The two parallel lists filled by postDeleteUser carry that chain's
 * state across callbacks. Results reach observers through SingleLiveEvent fields posted from
 * callbacks, and successful steps also update currentUserData.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel
import net.wt.gate.common.libs.http.Http
import net.wt.gate.common.libs.http.HttpCallback2
import net.wt.gate.common.libs.http.HttpRequestBody
import net.wt.gate.common.libs.http.Result
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.imagelock.bean.CatEyePasswordBean
import net.wt.gate.imagelock.bean.CatEyeUserBean
import net.wt.gate.imagelock.net.HttpList
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.LockType
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class CatEyeUserDetailViewModel : ViewModel() {

    /**
     * Selects which credential list the type-based helpers use: 1 digital, 2 fingerprint, 3 NFC, 5
     * face; any other value selects none.
     */
    var currentType = 0
    private val mHttpList: HttpList =
        Http.getInstance().getOldUrlTokenRequest(HttpList::class.java)
    /**
     * The user whose lists are read, appended to and cleared; while it is null, every helper here
     * does nothing or returns null.
     */
    var currentUserData: CatEyeUserBean? = null

    val deleteUserResult = SingleLiveEvent<Result<Any>?>()
    /**
     * Receives both a lock-side deletion failure and a network failure from the server delete, so
     * observers handle either through one channel.
     */
    val deleteLocalPasswordFailResult = SingleLiveEvent<String?>()

    val postModifyNameResult = SingleLiveEvent<Result<Any>?>()

    /**
     * Returns the live list inside currentUserData, not a copy. Type 4, or a type with no list
     * yet, gives null.
     */
    fun getCurrentTypePwdList(): MutableList<CatEyePasswordBean>? {
        return when (currentType) {
            1 -> {
                currentUserData?.digitalPasswordList
            }

            2 -> {
                currentUserData?.fingerprintPasswordList
            }

            3 -> {
                currentUserData?.nfcPasswordList
            }

            5 -> {
                currentUserData?.facePasswordList
            }

            else -> null
        }
    }

    /**
     * Creates the target list on first use, so the first credential of a type is still stored; for
     * unmapped types, or while currentUserData is null, the bean is dropped.
     */
    fun addCurrentTypePwd(catEyePasswordBean: CatEyePasswordBean) {
        when (currentType) {
            1 -> {
                if (currentUserData?.digitalPasswordList == null) {
                    currentUserData?.digitalPasswordList = mutableListOf()
                }
                currentUserData?.digitalPasswordList?.add(catEyePasswordBean)
            }

            2 -> {
                if (currentUserData?.fingerprintPasswordList == null) {
                    currentUserData?.fingerprintPasswordList = mutableListOf()
                }
                currentUserData?.fingerprintPasswordList?.add(catEyePasswordBean)
            }

            3 -> {
                if (currentUserData?.nfcPasswordList == null) {
                    currentUserData?.nfcPasswordList = mutableListOf()
                }
                currentUserData?.nfcPasswordList?.add(catEyePasswordBean)
            }

            5 -> {
                if (currentUserData?.facePasswordList == null) {
                    currentUserData?.facePasswordList = mutableListOf()
                }
                currentUserData?.facePasswordList?.add(catEyePasswordBean)
            }

            else -> {}
        }
    }

    /**
     * The same index in these two lists pairs a lock type with its ids. postDeleteUser fills them
     * and the deletion callbacks read them by position.
     */
    private val deletePasswordTypeArray: MutableList<LockType> = mutableListOf()
    private val deletePasswordIdArray: MutableList<IntArray> = mutableListOf()

    /**
     * Types are queued in the fixed order PASSWORD, FINGER, NFC, FACE, and empty lists are
     * skipped. For example, a user with only digital and face credentials gives types [PASSWORD,
     * FACE], and the chain runs position 0, then 1, then deleteUser.
     */
    fun postDeleteUser(userData: CatEyeUserBean) {
        deletePasswordTypeArray.clear()
        deletePasswordIdArray.clear()
        // Lock-side ids are stored as hex strings
        if (!userData.digitalPasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.PASSWORD)
            // A hex id such as "1A" becomes 26. A non-hex id throws here, before any lock call
            // starts.
            deletePasswordIdArray.add(userData.digitalPasswordList!!.map { it.userId.toInt(16) }
                .toIntArray())
        }
        if (!userData.fingerprintPasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.FINGER)
            deletePasswordIdArray.add(userData.fingerprintPasswordList!!.map { it.userId.toInt(16) }
                .toIntArray())
        }
        if (!userData.nfcPasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.NFC)
            deletePasswordIdArray.add(userData.nfcPasswordList!!.map { it.userId.toInt(16) }
                .toIntArray())
        }
        if (!userData.facePasswordList.isNullOrEmpty()) {
            deletePasswordTypeArray.add(LockType.FACE)
            deletePasswordIdArray.add(userData.facePasswordList!!.map { it.userId.toInt(16) }
                .toIntArray())
        }
        // With no credentials at all, the lock step is skipped and only the server record is
        // deleted.
        if (deletePasswordTypeArray.isEmpty()) {
            deleteUser(userData)
        } else {
            deleteLocalPassword(
                userData,
                deletePasswordTypeArray[0],
                deletePasswordIdArray[0],
                0
            )
        }
    }

    /**
     * Deletes one credential type on the lock, then recurses on success with currentPosition + 1.
     * Each step starts only after the previous step's success callback, so the lock never gets two
     * deletions at once.
     */
    private fun deleteLocalPassword(
        userData: CatEyeUserBean,
        lockType: LockType,
        ids: IntArray,
        currentPosition: Int
    ) {
        LockClient.I().api.delLockList(lockType, ids).execute(object : IActionCB<Boolean> {
            // Progress reports are ignored; only the final success or failure moves the chain.
            override fun process(res: Boolean) {

            }

            // Clears the matching list in currentUserData, not in userData, so the screen's model
            // shows that type as gone even if a later step fails.
            override fun sucess(res: Boolean) {
                when (lockType) {
                    LockType.NFC -> {
                        currentUserData?.nfcPasswordList?.clear()
                    }

                    LockType.FINGER -> {
                        currentUserData?.fingerprintPasswordList?.clear()
                    }

                    LockType.FACE -> {
                        currentUserData?.facePasswordList?.clear()
                    }

                    LockType.PASSWORD -> {
                        currentUserData?.digitalPasswordList?.clear()
                    }

                    else -> {}
                }
                // Delete the next credential type, or the user once all are gone
                if ((currentPosition + 1) < deletePasswordTypeArray.size) {
                    // Indexing by position keeps the type and its ids aligned, because both lists
                    // were appended together.
                    deleteLocalPassword(
                        userData,
                        deletePasswordTypeArray[currentPosition + 1],
                        deletePasswordIdArray[currentPosition + 1],
                        currentPosition + 1
                    )
                } else {
                    deleteUser(userData)
                }
            }

            // A failure ends the chain. Later types are not tried and the server user is kept,
            // while the types already deleted stay cleared.
            override fun fail(err: ErrorCode) {
                // Posts a fixed message chosen by the lock type that failed, with a generic one
                // for unmapped types.
                deleteLocalPasswordFailResult.postValue(
                    when (lockType) {
                        LockType.NFC -> {
                            "门卡删除失败"
                        }

                        LockType.FINGER -> {
                            "指纹删除失败"
                        }

                        LockType.FACE -> {
                            "人脸删除失败"
                        }

                        LockType.PASSWORD -> {
                            "密码删除失败"
                        }

                        else -> {
                            "删除失败"
                        }
                    }
                )
            }

        })
    }

    private fun deleteUser(userData: CatEyeUserBean) {
        val json = JSONObject()
        json.put("deviceSn", userData.deviceSn)
        json.put("id", userData.id)
        // Sends deviceSn and id as a JSON body.
        mHttpList.deleteUser(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<Any>?>() {
                override fun onResult(
                    call: Call<Result<Any>?>,
                    response: Response<Result<Any>?>?
                ) {
                    // Posts the parsed body even on an error code, and posts null when there is no
                    // response or body; observers must check the result code themselves.
                    deleteUserResult.postValue(response?.body())
                }

                override fun onNetworkFailure(call: Call<Result<Any>?>, t: Throwable) {
                    deleteLocalPasswordFailResult.postValue("网络异常")
                }
            })
    }

    /**
     * Builds the same JSON keys as deleteUser and adds nickName.
     */
    fun postModifyName(deviceSn: String, id: Int, name: String) {
        val json = JSONObject()
        json.put("deviceSn", deviceSn)
        json.put("id", id)
        json.put("nickName", name)
        mHttpList.updateUser(HttpRequestBody.createJson(json))
            .enqueue(object : HttpCallback2<Result<Any>?>() {
                override fun onResult(
                    call: Call<Result<Any>?>,
                    response: Response<Result<Any>?>?
                ) {
                    // Posted before the local update, so an observer reading currentUserData at
                    // once may still see the old name.
                    postModifyNameResult.postValue(response?.body())
                    // The local name changes only when the server returns code 0 or 200; any other
                    // code leaves currentUserData as it was.
                    if (response != null && response.body()?.code == 0 || (response?.body()?.code == 200)) {
                        currentUserData?.nickName = name
                    }
                }

                // A null value here looks the same as a response with no body, so observers cannot
                // tell those two cases apart.
                override fun onNetworkFailure(call: Call<Result<Any>?>, t: Throwable) {
                    postModifyNameResult.postValue(null)
                }
            })
    }

}
