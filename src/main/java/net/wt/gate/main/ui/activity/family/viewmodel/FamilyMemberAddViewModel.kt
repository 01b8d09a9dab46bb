/*
 * Adds a user to a home as a family member off the main thread and reports the outcome through two
 * one-shot events. The screen observes getAddMemberSuccess and getAddMemberFail, then calls
 * addMemberByEmail; the repository's result decides which event fires.
 */
package net.wt.gate.main.ui.activity.family.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wt.gate.main.data.bean.AddMemberByPhoneBean
import net.wt.gate.main.repository.FamilyRepository
import net.wt.gate.main.ui.widget.SingleLiveEvent

class FamilyMemberAddViewModel : ViewModel() {

    private val addMemberSuccess = SingleLiveEvent<AddMemberByPhoneBean>()
    private val addMemberFail = SingleLiveEvent<String>()

    fun getAddMemberSuccess() :
            LiveData<AddMemberByPhoneBean> {
        return addMemberSuccess
    }

    fun getAddMemberFail() :
            LiveData<String> {
        return addMemberFail
    }

    /**
     * 通过用户手机号添加为家庭成员
     */
    fun addMemberByEmail(
        nickname: String,
        homeId: Long,
        email: String
    ) {
        // Runs on the IO dispatcher, so results are posted rather than set, and the job is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val familyRepository = FamilyRepository()
            val addPersonByPhoneResult = familyRepository.addMemberByPhone(
                nickname, homeId, email
            )
            if (addPersonByPhoneResult.first) {
                addMemberSuccess.postValue(addPersonByPhoneResult.third!!)
            } else {
                // A null message from the repository falls back to a fixed generic failure text,
                // so observers always receive a non-null string.
                addMemberFail.postValue(
                    addPersonByPhoneResult.second ?: "添加家庭成员失败:未知错误"
                )
            }
        }
    }
}
