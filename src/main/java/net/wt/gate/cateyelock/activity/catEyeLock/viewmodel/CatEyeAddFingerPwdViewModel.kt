/*
 * Runs fingerprint enrollment for a NORMAL role on the lock, with Int results for progress and
 * success. The start and cancel methods share mCall and the cancel flag. A cancel sets the flag
 * before stopping the call and sending a separate cancel command, so a failure triggered by
 * cancelling is never posted.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType

class CatEyeAddFingerPwdViewModel : ViewModel() {

    val addFingerPwdSucceedResult = SingleLiveEvent<Int?>()
    val addFingerPwdFailResult = SingleLiveEvent<ErrorCode?>()
    val addFingerPwdProgressResult = SingleLiveEvent<Int?>()

    private var mIsCancelFingerPwd = false
    /**
     * Visible outside the class, unlike the cancel flag, and holds only the latest enrollment
     * call.
     */
    var mCall: Call<Int>? = null

    fun addFingerPwd() {
        // Cleared on each start so that a cancel from an earlier attempt does not hide this
        // attempt's failures.
        mIsCancelFingerPwd = false
        mCall = LockClient.I().api.addFinger(RoleType.NORMAL)
        mCall?.execute(object : IActionCB<Int> {
            override fun process(res: Int?) {
                addFingerPwdProgressResult.postValue(res)
            }
            override fun sucess(res: Int?) {
                addFingerPwdSucceedResult.postValue(res)
            }
            override fun fail(err: ErrorCode?) {
                // Failures after cancelFingerPwd are dropped; progress and success posts are not
                // filtered.
                if (mIsCancelFingerPwd) {
                    return
                }
                addFingerPwdFailResult.postValue(err)
            }
        })
    }

    /**
     * 取消
     */
    fun cancelFingerPwd() {
        mIsCancelFingerPwd = true
        mCall?.cancel()
        // The results of the lock-side cancel command are discarded in all three callbacks.
        LockClient.I().api.addFingerCancel().execute(object : IActionCB<Boolean> {
            override fun process(res: Boolean?) {
            }
            override fun sucess(res: Boolean?) {
            }
            override fun fail(err: ErrorCode?) {
            }
        })
    }
}
