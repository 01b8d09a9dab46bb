/*
 * Runs image acquisition and remote unlock requests for a device serial on the IO dispatcher. Each
 * outcome goes to its own success or failure LiveData. Each request builds a new
 * DeviceControlsRepository and branches on the Boolean first element of the returned pair.
 */
package net.wt.gate.blelock.ui.activity.doorbell.imagelock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wt.gate.blelock.repository.DeviceControlsRepository
import net.wt.gate.common.utils.SingleLiveEvent

class ImageLockDoorbellViewModel : ViewModel() {

    /**
     * LiveData keeps the last posted value, so observers that attach later still receive the most
     * recent image result.
     */
    private val _postImageSuccess = MutableLiveData<String>()
    val postImageSuccess: LiveData<String>
        get() = _postImageSuccess

    private val _postImageFail = SingleLiveEvent<String>()
    val postImageFail: LiveData<String>
        get() = _postImageFail

    private val _openDoorSuccess = MutableLiveData<Boolean>()
    val openDoorSuccess: LiveData<Boolean>
        get() = _openDoorSuccess

    private val _openDoorFail = SingleLiveEvent<String>()
    val openDoorFail: LiveData<String>
        get() = _openDoorFail

    fun postImage(sn: String) {
        // The coroutine is tied to viewModelScope and is cancelled when the ViewModel is cleared.
        // Repeated calls run concurrently.
        viewModelScope.launch(Dispatchers.IO) {
            val pair = DeviceControlsRepository().imageAcquire(sn)
            if (pair.first) {
                // On both branches, the pair's second element is forwarded as it stands.
                _postImageSuccess.postValue(pair.second)
            } else {
                _postImageFail.postValue(pair.second)
            }
        }
    }

    fun openDoor(sn: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val pair = DeviceControlsRepository().remoteUnlock(sn)
            if (pair.first) {
                // Only true is posted on success, so the pair's string is not passed on.
                _openDoorSuccess.postValue(true)
            } else {
                _openDoorFail.postValue(pair.second)
            }
        }
    }

}
