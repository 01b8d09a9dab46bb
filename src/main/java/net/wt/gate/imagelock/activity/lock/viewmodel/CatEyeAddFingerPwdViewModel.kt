/*
 * Enrolls a fingerprint for a NORMAL role user on the lock and relays progress, success and
 * failure into one-shot LiveData; the success and progress values are Int. cancelFingerPwd sets a
 * flag first, so the failure that can follow a user cancel is not posted.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType

class CatEyeAddFingerPwdViewModel : ViewModel() {
    /**
     * Cleared by each addFingerPwd, so a previous cancel cannot suppress failures of a new
     * enrollment.
     */
    private var mIsCancelFingerPwd = false
    /**
     * Public and replaced by every addFingerPwd call; a cancel stops only the latest call.
     */
    var mCall: Call<Int>? = null

    val addFingerPwdSucceedResult = SingleLiveEvent<Int>()
    val addFingerPwdFailResult = SingleLiveEvent<ErrorCode>()
    val addFingerPwdProgressResult = SingleLiveEvent<Int>()
    fun addFingerPwd() {
        mIsCancelFingerPwd = false
        mCall = LockClient.I().api.addFinger(RoleType.NORMAL)
        mCall?.execute(object : IActionCB<Int?> {
            override fun sucess(res: Int?) {
                addFingerPwdSucceedResult.postValue(res)
            }

            override fun process(res: Int?) {
                addFingerPwdProgressResult.postValue(res)
            }

            override fun fail(err: ErrorCode?) {
                // Failures caused by a user cancel are not reported
                if (mIsCancelFingerPwd) return
                addFingerPwdFailResult.postValue(err)
            }
        })
    }


    fun cancelFingerPwd() {
        mIsCancelFingerPwd = true
        mCall?.cancel()
        // A separate cancel command is sent to the lock after the pending call is cancelled; its
        // result is ignored.
        LockClient.I().api.addFingerCancel().execute(object : IActionCB<Boolean?> {
                override fun sucess(sucess: Boolean?) {
                }

                override fun process(process: Boolean?) {
                }

                override fun fail(errorCode: ErrorCode?) {
                }
            }
        )
    }
}
