/*
 * Adds an NFC credential for a NORMAL role through the lock and posts the Int success result or
 * the error. There is no cancel flag, so any fail callback is posted, even one that follows
 * cancelNfcPassword.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType

class CatEyeAddNfcPwdViewModel : ViewModel() {

    val addNfcPasswordSucceedResult = SingleLiveEvent<Int?>()
    val addNfcPasswordFailResult = SingleLiveEvent<ErrorCode?>()
    private var mCall: Call<Int>? = null

    fun addNfcPassword() {
        // Progress callbacks are ignored; observers see only the final success or failure.
        mCall = LockClient.I().api.addNfc(RoleType.NORMAL)
        mCall?.execute(object : IActionCB<Int> {
            override fun process(res: Int?) {
            }

            override fun sucess(res: Int?) {
                addNfcPasswordSucceedResult.postValue(res)
            }

            override fun fail(err: ErrorCode?) {
                addNfcPasswordFailResult.postValue(err)
            }
        })
    }

    /**
     * Only cancels the stored call and sends no separate cancel command to the lock.
     */
    fun cancelNfcPassword() {
        mCall?.cancel()
    }
}
