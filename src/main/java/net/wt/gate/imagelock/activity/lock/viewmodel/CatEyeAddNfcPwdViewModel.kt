/*
 * Enrolls an NFC card for a NORMAL role user on the lock and posts the Int result or the error
 * code to one-shot LiveData.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType

class CatEyeAddNfcPwdViewModel:ViewModel() {
    private var mCall:Call<Int>? = null

    val addNfcPasswordSucceedResult = SingleLiveEvent<Int>()
    val addNfcPasswordFailResult = SingleLiveEvent<ErrorCode>()
    fun addNfcPassword(){
        mCall = LockClient.I().api.addNfc(RoleType.NORMAL)
        // Progress callbacks are dropped, and there is no cancel flag, so a failure that follows
        // cancelNfcPassword is still posted.
        mCall?.execute(object :IActionCB<Int?>{
            override fun fail(err: ErrorCode?) {
                addNfcPasswordFailResult.postValue(err)
            }

            override fun sucess(res: Int?) {
                addNfcPasswordSucceedResult.postValue(res)
            }

            override fun process(res: Int?) {
            }
        })

    }

    fun cancelNfcPassword(){
        mCall?.cancel()
    }
}
