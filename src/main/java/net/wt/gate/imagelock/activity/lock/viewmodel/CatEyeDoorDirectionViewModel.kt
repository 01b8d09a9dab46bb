/*
 * Sends a door-opening direction to the lock through the shared LockClient and reports the outcome
 * as a one-time LiveData event, which carries the direction passed in only when the lock answers
 * true.
 */
package net.wt.gate.imagelock.activity.lock.viewmodel

import androidx.lifecycle.ViewModel

import net.wt.gate.common.utils.SingleLiveEvent
import net.yt.lib.lock.cypress.Call
import net.yt.lib.lock.cypress.ErrorCode
import net.yt.lib.lock.cypress.IActionCB
import net.yt.lib.lock.cypress.LockClient
import net.yt.lib.log.L

class CatEyeDoorDirectionViewModel : ViewModel() {
    private var mCall: Call<Boolean>? = null
    val doorDirectionResult: SingleLiveEvent<Int?> = SingleLiveEvent()

    /**
     * 设置开门方向
     */
    fun setDoorDirection(direction: Int) {
        mCall = LockClient.I().api.setDirection(direction)
        mCall?.execute(object : IActionCB<Boolean> {
            override fun sucess(res: Boolean?) {
                // A null or false reply and a failed call all post null, so observers can read any
                // non-null value as the direction just set.
                when (res) {
                    null -> {
                        doorDirectionResult.postValue(null)
                    }
                    true -> {
                        doorDirectionResult.postValue(direction)
                    }
                    else -> {
                        doorDirectionResult.postValue(null)
                    }
                }
            }

            override fun fail(err: ErrorCode?) {
                L.e("设置开门方向失败 code = ${err?.code} description = ${err?.description}")
                doorDirectionResult.postValue(null)
            }

            override fun process(res: Boolean?) {
            }

        })
    }
}
