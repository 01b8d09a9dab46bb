/*
 * Sets a numeric password for the given role on the lock and posts the Int success result or the
 * error. A cancel only stops the stored call, and no flag filters failures, so a fail that comes
 * after cancelling is still posted.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.lock.cypress.beans.RoleType

class CatEyeAddNumPwdViewModel : ViewModel() {

    val addNumPasswordSucessResult = SingleLiveEvent<Int?>()
    val addNumPasswordFailResult = SingleLiveEvent<ErrorCode?>()
    private var mCall: Call<Int>? = null

    /**
     * The role and password go to setPassword unchanged, with no validation here; progress
     * callbacks are ignored.
     */
    fun addNumPassword(roleType: RoleType, password: String) {
        mCall = LockClient.I().api.setPassword(roleType, password)
        mCall?.execute(object : IActionCB<Int> {
            override fun process(res: Int?) {
            }

            override fun sucess(res: Int?) {
                addNumPasswordSucessResult.postValue(res)
            }

            override fun fail(err: ErrorCode?) {
                addNumPasswordFailResult.postValue(err)
            }
        })
    }

    /**
     * Does nothing if addNumPassword was never called, because mCall is still null.
     */
    fun cancelAddNumPassword() {
        mCall?.cancel()
    }
}
