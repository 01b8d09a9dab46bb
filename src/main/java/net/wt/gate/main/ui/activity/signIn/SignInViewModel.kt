/*
 * Drives an account flow of requesting an emailed code, confirming it, registering and logging in,
 * each by calling AccountRepository in a coroutine on the IO dispatcher. Every call stores its
 * input in a public field that later calls read, so the expected order is emailVerificationCode,
 * confirmVerificationCode, register, then logIn. Each outcome posts a message to its own success
 * or fail SingleLiveEvent, which observers see through read-only LiveData getters.
 */
package net.wt.gate.main.ui.activity.signIn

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

class SignInViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * First touched inside an IO coroutine, so the repository is built off the main thread.
     */
    private val mAccountRepository by lazy { AccountRepository() }
    /**
     * Shared flow state: account is set by emailVerificationCode and reused by every later step;
     * until set, later calls send an empty string.
     */
    var account = ""
    var verificationCode = ""
    var password = ""
    /**
     * postValue is used on these because they are written from IO-dispatcher coroutines, not the
     * main thread.
     */
    private val _verificationCodeSuccess = SingleLiveEvent<String>()
    private val _verificationCodeFail = SingleLiveEvent<String>()
    private val _confirmVerificationCodeSuccess = SingleLiveEvent<String>()
    private val _confirmVerificationCodeFail = SingleLiveEvent<String>()
    private val _registerSuccess = SingleLiveEvent<String>()
    private val _registerFail = SingleLiveEvent<String>()
    private val _logInSuccess = SingleLiveEvent<String>()
    private val _logInFail = SingleLiveEvent<String>()
    val verificationCodeSuccess: LiveData<String>
        get() = _verificationCodeSuccess
    val verificationCodeFail: LiveData<String>
        get() = _verificationCodeFail
    val confirmVerificationCodeSuccess: LiveData<String>
        get() = _confirmVerificationCodeSuccess
    val confirmVerificationCodeFail: LiveData<String>
        get() = _confirmVerificationCodeFail
    val registerSuccess: LiveData<String>
        get() = _registerSuccess
    val registerFail: LiveData<String>
        get() = _registerFail
    val logInSuccess: LiveData<String>
        get() = _logInSuccess
    val logInFail: LiveData<String>
        get() = _logInFail

    fun emailVerificationCode(account: String) {
        this.account = account
        viewModelScope.launch(Dispatchers.IO) {
            // msg is only shown on failure; if it is null the local string below is posted
            // instead.
            val (isSuccess, msg) = mAccountRepository.postVerificationCode(account, 0)
            if (isSuccess) {
                _verificationCodeSuccess.postValue(getString(R.string.main_successfully_obtained_verification_code))
            } else {
                _verificationCodeFail.postValue(msg ?: getString(R.string.main_failed_to_obtain_verification_code))
            }
        }
    }

    fun confirmVerificationCode(verificationCode: String) {
        this.verificationCode = verificationCode
        viewModelScope.launch(Dispatchers.IO) {
            val (isSuccess, msg) = mAccountRepository.confirmVerificationCode(account, verificationCode, 0)
            if (isSuccess) {
                _confirmVerificationCodeSuccess.postValue(getString(R.string.main_successfully_obtained_verification_code))
            } else {
                _confirmVerificationCodeFail.postValue(msg ?: getString(R.string.main_failed_to_obtain_verification_code))
            }
        }
    }

    fun register(password: String) {
        this.password = password
        viewModelScope.launch(Dispatchers.IO) {
            // Sends the account and code stored by the two earlier steps, so register before them
            // uses empty values.
            val (isSuccess, msg) = mAccountRepository.register(account, password, verificationCode)
            if (isSuccess) {
                _registerSuccess.postValue(getString(R.string.main_registered_successfully))
            } else {
                _registerFail.postValue(msg ?: getString(R.string.main_registration_failure))
            }
        }
    }

    /**
     * Takes no arguments: it logs in with the stored account and password, which register or
     * direct assignment must have set first.
     */
    fun logIn() {
        viewModelScope.launch(Dispatchers.IO) {
            val (isSuccess, msg) = mAccountRepository.login(account, password)
            if (isSuccess) {
                _logInSuccess.postValue(getString(R.string.main_login_successful))
            } else {
                _logInFail.postValue(msg ?: getString(R.string.main_login_fail))
            }
        }
    }
}
