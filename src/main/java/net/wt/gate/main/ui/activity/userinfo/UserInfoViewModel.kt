/*
 * Runs user-profile requests for the user-info screen and reports each outcome through a pair of
 * success and failure events. Name and avatar changes share one private path that calls
 * UserInfoRepository on the IO dispatcher with only the changed field set. The avatar-list request
 * follows the same pattern. Results are posted rather than set because they arrive off the main
 * thread. Two helpers convert between a built-in avatar's number and its image URL.
 */
package net.wt.gate.main.ui.activity.userinfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.selsavex.lib.okhttpplus.OkhttpPlus
import net.wt.gate.common.extend.getString
import net.wt.gate.common.utils.SingleLiveEvent
import net.wt.gate.main.R
import net.wt.gate.main.data.bean.HeadImageBean
import net.wt.gate.main.repository.UserInfoRepository

class UserInfoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Asks OkhttpPlus to cancel pending requests, using this ViewModel as the key, when the
     * ViewModel is discarded.
     */
    override fun onCleared() {
        OkhttpPlus.instance().cancel(this)
    }

    private val TAG = "UserInfoViewModel"

    // 修改用户信息
    private val _changeUserInfoSuccess = SingleLiveEvent<String>()
    val changeUserInfoSuccess: LiveData<String> = _changeUserInfoSuccess
    private val _changeUserInfoFail = SingleLiveEvent<String>()
    val changeUserInfoFail: LiveData<String> = _changeUserInfoFail

    // 获取系统用户头像列表
    private val _userAvatarListSuccess = SingleLiveEvent<List<HeadImageBean>>()
    val userAvatarListSuccess: LiveData<List<HeadImageBean>> = _userAvatarListSuccess
    private val _userAvatarListFail = SingleLiveEvent<String>()
    val userAvatarListFail: LiveData<String> = _userAvatarListFail

    // 修改用户名称
    fun changeName(name: String) {
        changeUserInfo(name, null)
    }

    // 修改用户头像
    fun changeAvatar(avatar: String) {
        changeUserInfo(null, avatar)
    }

    /**
     * The public callers pass exactly one non-null field. On failure the repository's message is
     * posted, or a local string if it has none.
     */
    private fun changeUserInfo(name: String?, avatar: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val (isSuccess, message) = UserInfoRepository().changeUserInfo(name, avatar)
            if (isSuccess) {
                _changeUserInfoSuccess.postValue(getString(R.string.main_the_user_information_is_modified_successfully))
            } else {
                _changeUserInfoFail.postValue(message ?: getString(R.string.main_failed_to_obtain_the_verification_code_procedure))
            }
        }
    }

    fun userAvatarList() {
        viewModelScope.launch(Dispatchers.IO) {
            val (isSuccess, message, data) = UserInfoRepository().userAvatarList()
            if (isSuccess) {
                _userAvatarListSuccess.postValue(data)
            } else {
                _userAvatarListFail.postValue(message ?: getString(R.string.main_description_failed_to_obtain_the_user_profile_picture_list))
            }
        }
    }

    /**
     * Pads the number to two digits, so position 3 yields a URL ending in head03.png.
     */
    fun getAvatarUrl(position: Int): String {
        val url = "https://cdn.example/common/avatar/head%02d.png"
        return String.format(url, position)
    }

    /**
     * Reverses getAvatarUrl by reading the two characters before the four-character extension, so
     * ...head07.png gives 7. A URL outside the built-in avatar path, one too short to slice, or
     * one with non-digits in that spot gives -1.
     */
    fun getAvatarPosition(url: String): Int {
        if (!url.contains("common/avatar/head")) {
            return -1
        }
        try {
            val position = url.substring(url.length - 6, url.length - 4)
            return position.toInt()
        } catch (e: Exception) {
            return -1
        }
    }

}
