/*
 * Drives a three-step password reset: request a code, confirm it, then set a new password. Each
 * step starts a coroutine on the IO dispatcher, calls AccountRepository and posts the outcome to a
 * success or a failure event. On failure, the repository's message is posted if it has one;
 * otherwise a fixed string resource is used. resetPassword reads the account saved by
 * verificationCode and the code saved by confirmVerificationCode, so the steps must run in that
 * order, or empty strings are sent.
 */
package net.wt.gate.main.ui.activity.changePwd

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

/**
 * @Description: 修改密码页面 ViewModel
 */
class ChangePwdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 账号仓库
     */
    private val mAccountRepository: AccountRepository by lazy {
        // Built on first use, so the repository is not created until a network step runs.
        AccountRepository()
    }

    /**
     * 账号
     */
    var account: String = ""

    /**
     * 验证码
     */
    var verificationCode: String = ""

    /**
     * Each outcome has a private SingleLiveEvent and a read-only LiveData view for the UI;
     * postValue is used because the values are set from an IO thread.
     */
    private val _verificationCodeSuccess = SingleLiveEvent<String>()
    val verificationCodeSuccess: LiveData<String> get() = _verificationCodeSuccess
    private val _verificationCodeFail = SingleLiveEvent<String>()
    val verificationCodeFail: LiveData<String> get() = _verificationCodeFail
    private val _confirmVerificationCodeSuccess = SingleLiveEvent<String>()
    val confirmVerificationCodeSuccess: LiveData<String> get() = _confirmVerificationCodeSuccess
    private val _confirmVerificationCodeFail = SingleLiveEvent<String>()
    val confirmVerificationCodeFail: LiveData<String> get() = _confirmVerificationCodeFail
    private val _resetPasswordSuccess = SingleLiveEvent<String>()
    val resetPasswordSuccess: LiveData<String> get() = _resetPasswordSuccess
    private val _resetPasswordFail = SingleLiveEvent<String>()
    val resetPasswordFail: LiveData<String> get() = _resetPasswordFail


    /**
     * 获取验证码
     */
    fun verificationCode(account: String) {
        // Saved before the request runs, so the later steps use this account even if the code
        // request fails.
        this.account = account
        viewModelScope.launch(Dispatchers.IO) {
            // Uses the same constant 2 as confirmVerificationCode.
            val (success, msg) = mAccountRepository.postVerificationCode(account, 2)
            if (success) {
                // 获取验证码成功
                _verificationCodeSuccess.postValue(getString(R.string.main_successfully_obtained_verification_code))
            } else {
                // A null message from the repository falls back to the generic failure text.
                _verificationCodeFail.postValue(
                    msg ?: getString(R.string.main_failed_to_obtain_verification_code)
                )
            }
        }
    }

    /**
     * 验证验证码
     */
    fun confirmVerificationCode(verificationCode: String) {
        this.verificationCode = verificationCode
        viewModelScope.launch(Dispatchers.IO) {
            val (success, msg) = mAccountRepository.confirmVerificationCode(this@ChangePwdViewModel.account, verificationCode, 2)
            if (success) {
                // 验证码校验成功
                _confirmVerificationCodeSuccess.postValue(getString(R.string.main_successfully_obtained_verification_code))
            } else {
                _confirmVerificationCodeFail.postValue(
                    msg ?: getString(R.string.main_failed_to_obtain_verification_code)
                )
            }
        }
    }



    /**
     * 重置密码
     */
    fun resetPassword(password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sends the password unchecked, along with the stored account and code.
            val (success, msg) = mAccountRepository.resetPassword(this@ChangePwdViewModel.account, password, verificationCode)
            if (success) {
                _resetPasswordSuccess.postValue(getString(R.string.main_reset_password_successfully))
            } else {
                _resetPasswordFail.postValue(
                    msg ?: getString(R.string.main_failed_to_reset_password)
                )
            }
        }
    }

}
