/*
 * Runs logout in viewModelScope on the IO dispatcher and reports the outcome through two private
 * event holders exposed only as read-only LiveData. postValue is used because the result arrives
 * off the main thread.
 */
package net.wt.gate.main.ui.activity.settings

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

class SettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val _logoutSuccess = SingleLiveEvent<String>()
    private val _logoutFail = SingleLiveEvent<String>()

    val logoutSuccess: LiveData<String>
        get() = _logoutSuccess

    val logoutFail: LiveData<String>
        get() = _logoutFail

    fun logout() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = AccountRepository().logout()
            // A result of (false, null) posts the unknown-error string. A result of (false, "msg")
            // posts "msg".
            if (result.first) {
                _logoutSuccess.postValue(getString(R.string.main_logout))
            } else {
                _logoutFail.postValue(result.second ?: getString(R.string.main_unknown_error))
            }
        }
    }
}
