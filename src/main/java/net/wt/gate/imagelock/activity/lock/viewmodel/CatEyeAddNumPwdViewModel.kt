/*
 * Sets a numeric password for the given role on the lock and posts the Int result or the error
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

class CatEyeAddNumPwdViewModel : ViewModel() {
    private var mCall: Call<Int>? = null

    val addNumPasswordSucessResult = SingleLiveEvent<Int>()
    val addNumPasswordFailResult = SingleLiveEvent<ErrorCode>()

    fun addNumPassword(roleType: RoleType, password: String) {
        mCall = LockClient.I().api.setPassword(roleType, password)
        mCall?.execute(object : IActionCB<Int?> {
            override fun sucess(res: Int?) {
                addNumPasswordSucessResult.postValue(res)
            }

            override fun process(res: Int?) {

            }

            override fun fail(err: ErrorCode?) {
                addNumPasswordFailResult.postValue(err)
            }
        })
    }

    /**
     * Only the pending call is cancelled; no cancel command is sent to the lock, and a failure
     * that follows is still posted.
     */
    fun cancelAddNumPassword() {
        mCall?.cancel()
    }
}
