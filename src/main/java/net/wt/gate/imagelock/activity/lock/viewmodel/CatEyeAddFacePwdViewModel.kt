/*
 * Enrolls a face on the lock through LockClient and relays the lock's callbacks into three
 * one-shot LiveData streams: progress, success and failure. cancelFacePassword raises a flag
 * before it cancels, so a failure that arrives after a user cancel is not reported.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.AddFaceBean

class CatEyeAddFacePwdViewModel : ViewModel() {
    private var mCall: Call<AddFaceBean>? = null
    /**
     * Reset to false at the start of each addFacePassword, so an earlier cancel does not hide
     * failures of a new enrollment.
     */
    private var mIsCancelFacePwd = false
    val addFaceSucceedResult = SingleLiveEvent<AddFaceBean>()
    val addFaceFailResult = SingleLiveEvent<ErrorCode>()
    val addFaceProgressResult = SingleLiveEvent<AddFaceBean>()
    fun addFacePassword() {
        mIsCancelFacePwd = false
        // Each call replaces mCall, so a cancel reaches only the latest enrollment.
        mCall = LockClient.I().api.addFace()
        mCall?.execute(
            object : IActionCB<AddFaceBean?> {
                override fun sucess(res: AddFaceBean?) {
                    addFaceSucceedResult.postValue(res)
                }

                override fun process(res: AddFaceBean?) {
                    addFaceProgressResult.postValue(res)
                }

                override fun fail(err: ErrorCode?) {
                    // Failures caused by a user cancel are not reported
                    if (mIsCancelFacePwd) return
                    addFaceFailResult.postValue(err)
                }
            }
        )
    }

    fun cancelFacePassword() {
        mIsCancelFacePwd = true
        mCall?.cancel()
        // Besides cancelling the pending call, this sends a separate cancel command to the lock;
        // its callbacks are left empty.
        LockClient.I().api.addFaceCancel().execute(object : IActionCB<Boolean?> {
            override fun sucess(sucess: Boolean?) {

            }

            override fun process(process: Boolean?) {
            }

            override fun fail(errorCode: ErrorCode?) {
            }
        })
    }
}
