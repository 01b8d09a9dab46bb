/*
 * Runs the two network steps of account cancellation on Dispatchers.IO and reports each outcome
 * through SingleLiveEvent fields exposed read-only as LiveData. verificationCode stores the
 * account and asks the repository for a code, and signOut sends the entered code. Both launch in
 * viewModelScope, so pending work is cancelled when the view model is cleared. Results are set
 * with postValue because they are produced off the main thread. Success posts a localized message,
 * and failure posts the repository's message, or a localized fallback when that message is null.
 */
package net.wt.gate.main.ui.activity.signOut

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

class SignOutViewModel constructor(application: Application) : AndroidViewModel(application) {

    private val mAccountRepository: AccountRepository by lazy { AccountRepository() }

    /**
     * Holds the account last passed to verificationCode. It is set before the request starts, so
     * it keeps that value even when the request fails.
     */
    var account: String = ""

    private val _verificationCodeSuccess: SingleLiveEvent<String> = SingleLiveEvent()
    val verificationCodeSuccess: LiveData<String> get() = _verificationCodeSuccess

    private val _verificationCodeFail: SingleLiveEvent<String> = SingleLiveEvent()
    val verificationCodeFail: LiveData<String> get() = _verificationCodeFail

    private val _signOutSuccess: SingleLiveEvent<String> = SingleLiveEvent()
    val signOutSuccess: LiveData<String> get() = _signOutSuccess

    private val _signOutFail: SingleLiveEvent<String> = SingleLiveEvent()
    val signOutFail: LiveData<String> get() = _signOutFail

    fun verificationCode(account: String) {
        this.account = account
        viewModelScope.launch(Dispatchers.IO) {
            // 3 is the verification code type used for account cancellation
            val (success, message) = mAccountRepository.postVerificationCode(
                account,
                3,
            )
            if (success) {
                _verificationCodeSuccess.postValue(getString(R.string.main_successfully_obtained_verification_code))
            } else {
                _verificationCodeFail.postValue(message ?: getString(R.string.main_failed_to_obtain_verification_code))
            }
        }
    }

    fun signOut(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val (success, message) = mAccountRepository.signOut(code)
            if (success) {
                _signOutSuccess.postValue(getString(R.string.main_logout_successful))
            } else {
                _signOutFail.postValue(message ?: getString(R.string.main_logout_failure))
            }
        }
    }
}
