/*
 * Runs a login request off the main thread and reports the outcome through two LiveData streams
 * that LoginActivity observes. The repository's returned pair is read as a success flag plus an
 * optional message.
 */
package net.wt.gate.main.ui.activity.account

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

class LoginViewModel (application: Application) : AndroidViewModel(application) {
    private val _loginFail = SingleLiveEvent<String>()
    val loginFail: LiveData<String>
        get() = _loginFail
    private val _loginSuccess = SingleLiveEvent<String>()
    val loginSuccess: LiveData<String>
        get() = _loginSuccess

    fun login(account: String, pwd: String) {
        // Runs on Dispatchers.IO, so results are sent with postValue, which may be called from a
        // background thread.
        viewModelScope.launch(Dispatchers.IO) {
            val pair = AccountRepository().login(account, pwd)
            if (pair.first) {
                _loginSuccess.postValue(getString(R.string.main_login_successful))
            } else {
                // A null message falls back to the unknown-error string, so the fail observer
                // always receives text.
                _loginFail.postValue(pair.second ?: getString(R.string.main_unknown_error))
            }
        }
    }
}
