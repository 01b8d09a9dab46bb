/*
 * Runs the account change in two steps: request a verification code for the new account, then
 * submit that code to change it. Both calls run on the IO dispatcher through an AccountRepository.
 * Each outcome is posted as a message string to a success or failure event that the UI observes.
 */
package net.wt.gate.main.ui.activity.changeAccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wt.gate.common.extend.getString
import net.wt.gate.main.R
import net.wt.gate.main.repository.AccountRepository
import net.wt.gate.main.ui.widget.SingleLiveEvent

class ChangeAccountViewModel(application: Application) : AndroidViewModel(application) {

    private val mAccountRepository by lazy {
        AccountRepository()
    }

    /**
     * Set by verificationCode and read by changeAccount, so the code is submitted for the account
     * it was requested for. It stays empty until verificationCode runs.
     */
    var account: String = ""

    /**
     * These SingleLiveEvents are exposed below as read-only LiveData. postValue is needed because
     * results arrive on an IO thread.
     */
    private val _verificationCodeSuccess = SingleLiveEvent<String>()
    private val _verificationCodeFail = SingleLiveEvent<String>()
    private val _changeAccountCodeSuccess = SingleLiveEvent<String>()
    private val _changeAccountCodeFail = SingleLiveEvent<String>()

    val verificationCodeSuccess: LiveData<String> = _verificationCodeSuccess
    val verificationCodeFail: LiveData<String> = _verificationCodeFail
    val changeAccountCodeSuccess: LiveData<String> = _changeAccountCodeSuccess
    val changeAccountCodeFail: LiveData<String> = _changeAccountCodeFail

    fun verificationCode(account: String) {
        this.account = account
        viewModelScope.launch(Dispatchers.IO) {
            // 4: verification code type for changing the account
            val (isSuccess, errMsg) = mAccountRepository.postVerificationCode(
                account, 4
            )
            if (isSuccess) {
                _verificationCodeSuccess.postValue(
                    getString(R.string.main_successfully_obtained_verification_code)
                )
            } else {
                // Falls back to a local message when the repository returns no error text.
                _verificationCodeFail.postValue(
                    errMsg ?: getString(R.string.main_failed_to_obtain_verification_code)
                )
            }
        }
    }

    /**
     * Sends the account stored by the last verificationCode call, not an argument.
     */
    fun changeAccount(verificationCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val (isSuccess, errMsg) = mAccountRepository.changeAccount(account, verificationCode)
            if (isSuccess) {
                _changeAccountCodeSuccess.postValue(getString(R.string.main_succeeded_in_changing_account))
            } else {
                _changeAccountCodeFail.postValue(
                    errMsg ?: getString(R.string.main_failed_to_change_account)
                )
            }
        }
    }
}
