/*
 * Sets the door's opening direction on the lock and reports the result through one event: the
 * requested direction when the lock confirms with true, and null otherwise. A failure is logged
 * with its code and description before null is posted.
 */
package net.wt.gate.cateyelock.activity.catEyeLock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.log.L

class CatEyeDoorDirectionViewModel : ViewModel() {

    val doorDirectionResult = SingleLiveEvent<Int?>()
    private var mCall: Call<Boolean>? = null

    fun setDoorDirection(direction: Int) {
        mCall = LockClient.I().api.setDirection(direction)
        mCall?.execute(object : IActionCB<Boolean?> {
            override fun process(res: Boolean?) {
            }

            // Example: setDoorDirection(1) posts 1 only when res is true; false or null both post
            // null, the same as a failure.
            override fun sucess(res: Boolean?) {
                if (res == null) {
                    doorDirectionResult.postValue(null)
                } else {
                    if (res) {
                        doorDirectionResult.postValue(direction)
                    } else {
                        doorDirectionResult.postValue(null)
                    }
                }
            }

            // The error's code and description are only logged; observers get just null and cannot
            // see which error occurred.
            override fun fail(err: ErrorCode?) {
                L.e("设置开门方向失败 code = ${err?.code} description = ${err?.description}")
                doorDirectionResult.postValue(null)
            }
        })
    }
}
