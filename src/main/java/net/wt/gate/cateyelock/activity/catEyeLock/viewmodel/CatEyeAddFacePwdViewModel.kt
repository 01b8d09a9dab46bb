/*
 * Runs face enrollment on the lock and lets the UI cancel it, turning lock callbacks into one-shot
 * events for observers. addFacePassword clears the cancel flag, keeps the started call in mCall
 * and posts progress, success or failure. cancelFacePassword sets the flag, cancels that call and
 * sends a separate cancel command, so a failure that follows the cancel is not posted.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.AddFaceBean

class CatEyeAddFacePwdViewModel : ViewModel() {

    val addFaceSucceedResult = SingleLiveEvent<AddFaceBean>()
    val addFaceFailResult = SingleLiveEvent<ErrorCode?>()
    val addFaceProgressResult = SingleLiveEvent<AddFaceBean>()

    /**
     * Set only by cancelFacePassword and cleared at each start; while true only fail results are
     * dropped, progress and success still pass through.
     */
    private var mIsCancelFacePwd = false

    private var mCall: Call<AddFaceBean>? = null

    /**
     * 添加人脸，密码
     */
    fun addFacePassword() {
        mIsCancelFacePwd = false
        // Overwrites any earlier call reference, so a later cancel reaches only the most recent
        // enrollment.
        mCall = LockClient.I().api.addFace()
        mCall?.execute(object : IActionCB<AddFaceBean> {
            override fun process(res: AddFaceBean?) {
                addFaceProgressResult.postValue(res)
            }

            override fun sucess(res: AddFaceBean?) {
                addFaceSucceedResult.postValue(res)
            }

            override fun fail(err: ErrorCode?) {
                // A fail arriving after a cancel is taken as the cancel's own outcome and kept
                // from observers.
                if (mIsCancelFacePwd) {
                    return
                }
                addFaceFailResult.postValue(err)
            }
        })
    }

    /**
     * 取消
     */
    fun cancelFacePassword() {
        mIsCancelFacePwd = true
        mCall?.cancel()
        // Every callback of the lock-side cancel command is left empty, so its outcome is ignored.
        LockClient.I().api.addFaceCancel().execute(object : IActionCB<Boolean> {
            override fun process(res: Boolean?) {

            }

            override fun sucess(res: Boolean?) {

            }

            override fun fail(err: ErrorCode?) {

            }
        })
    }
}
