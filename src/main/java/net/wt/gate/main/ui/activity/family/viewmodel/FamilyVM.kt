/*
 * Holds the state for the family screens: the loaded list of homes, the chosen home detail and
 * member, and one-shot success and failure events for adding a home, loading details and answering
 * an invitation. Network calls go through a new FamilyRepository on the IO dispatcher, and its
 * triple result (ok flag, message, payload) decides which LiveData is posted. The local edit
 * methods patch the last loaded list instead of fetching it again, and they set
 * isRefreshFamilyData so other screens know to reload.
 */
package net.wt.gate.main.ui.activity.family.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.wt.gate.common.data.bean.FamilyBean
import net.wt.gate.main.data.bean.FamilyDetailBean
import net.wt.gate.main.data.bean.FamilyMemberBean
import net.wt.gate.main.repository.FamilyRepository
import net.wt.gate.main.ui.widget.SingleLiveEvent

/**
 * 家庭相关视图模型
 */
class FamilyVM : ViewModel() {
    private val TAG = "FamilyVM"
    /**
     * Plain MutableLiveData rather than a single event, so it keeps the last list for new
     * observers and for the edit methods below, which start from its current value.
     */
    private val _familyListSuccess = MutableLiveData<List<FamilyBean>>()
    private val _familyListFail = SingleLiveEvent<String>()
    private val _addFamilySuccess = SingleLiveEvent<FamilyBean>()
    private val _addFamilyFail = SingleLiveEvent<String>()
    private val _familyDetailSuccess = SingleLiveEvent<FamilyDetailBean>()
    private val _familyDetailFail = SingleLiveEvent<String>()
    private val _inviteSuccess = SingleLiveEvent<Boolean>()
    private val _inviteFail = SingleLiveEvent<String>()
    val familyListSuccess: LiveData<List<FamilyBean>>
        get() = _familyListSuccess

    val familyListFail: LiveData<String>
        get() = _familyListFail

    val addFamilySuccess: LiveData<FamilyBean>
        get() = _addFamilySuccess

    val addFamilyFail: LiveData<String>
        get() = _addFamilyFail

    val familyDetailSuccess: LiveData<FamilyDetailBean>
        get() = _familyDetailSuccess

    val familyDetailFail: LiveData<String>
        get() = _familyDetailFail

    val inviteSuccess: LiveData<Boolean>
        get() = _inviteSuccess

    val inviteFail: LiveData<String>
        get() = _inviteFail

    val addressLd = SingleLiveEvent<String>()

    /**
     * true 代表需要刷新
     */
    var isRefreshFamilyData = false

    /**
     * Assigned only when familyDetail succeeds with a non-null payload; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var chooseFamily: FamilyDetailBean
    lateinit var chooseMember: FamilyMemberBean

    /**
     * Works on a copy of the current list; if no list has been loaded yet nothing is posted, but
     * the refresh flag is still set.
     */
    fun deleteFamilyByHomeId(homeId: Long) {
        val list = _familyListSuccess.value?.toMutableList()
        list?.let {
            it.removeIf { family ->
                family.homeId == homeId
            }
            _familyListSuccess.postValue(it)
        }
        isRefreshFamilyData = true
    }

    fun changeFamilyRoleByHomeId(homeId: Long, role: Int) {
        val list = _familyListSuccess.value?.toMutableList()
        list?.let {
            // toMutableList copies only the list, so changing the role here also changes the same
            // FamilyBean object held by the old value; every entry with a matching homeId is
            // updated.
            val item = it.iterator()
            while (item.hasNext()) {
                val thisItem = item.next()
                if (thisItem.homeId == homeId) {
                    thisItem.role = role
                }
            }
            _familyListSuccess.postValue(it)
        }
        isRefreshFamilyData = true
    }


    fun changeFamilyNameByHomeId(homeId: Long, name: String) {
        val list = _familyListSuccess.value?.toMutableList()
        list?.let {
            val item = it.iterator()
            while (item.hasNext()) {
                val thisItem = item.next()
                if (thisItem.homeId == homeId) {
                    thisItem.name = name
                }
            }
            _familyListSuccess.postValue(it)
        }
        isRefreshFamilyData = true
    }

    fun changeFamilyAddressByHomeId(homeId: Long, address: String) {
        val list = _familyListSuccess.value?.toMutableList()
        list?.let {
            val item = it.iterator()
            while (item.hasNext()) {
                val thisItem = item.next()
                if (thisItem.homeId == homeId) {
                    thisItem.address = address
                }
            }
            _familyListSuccess.postValue(it)
        }
        isRefreshFamilyData = true
    }

    fun addFamily(
        familyName: String,
        familyAddress: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val familyRepository = FamilyRepository()
            val addFamilyResult = familyRepository.addFamily(
                familyName, familyAddress
            )
            if (addFamilyResult.first) {
                _addFamilySuccess.postValue(addFamilyResult.third)
                // Reads the current list from the background coroutine and appends the new home to
                // a copy; if no list was loaded, the posted value is null.
                val list = _familyListSuccess.value?.toMutableList()
                addFamilyResult.third?.let {
                    list?.add(it)
                }
                _familyListSuccess.postValue(list)
            } else {
                _addFamilyFail.postValue(addFamilyResult.second)
            }

        }
        // Runs as soon as the request is launched, before its result arrives, whether or not it
        // succeeds.
        isRefreshFamilyData = true
    }

    fun familyList() {
        viewModelScope.launch(Dispatchers.IO) {
            val familyRepository = FamilyRepository()
            val familyListResult = familyRepository.getFamilyList()
            if (familyListResult.first) {
                _familyListSuccess.postValue(familyListResult.third)
            } else {
                // A failure is reported only when nothing is shown yet; if a list is already
                // loaded, the old list stays and no error is posted.
                val families = _familyListSuccess.value
                if (families.isNullOrEmpty()) {
                    _familyListFail.postValue(familyListResult.second)
                }
            }
        }
    }

    fun familyDetail(homeId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val familyRepository = FamilyRepository()
            val familyDetailResult = familyRepository.familyDetail(homeId)
            if (familyDetailResult.first) {
                _familyDetailSuccess.postValue(familyDetailResult.third)
                familyDetailResult.third?.let {
                    chooseFamily = it
                }
            } else {
                _familyDetailFail.postValue(familyDetailResult.second)
            }
        }
    }

    fun inviteMemberAnswer(
        homeId: Long,
        accept: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val familyRepository = FamilyRepository()
            val inviteMemberAnswerResult =
                familyRepository.inviteMemberAnswer(homeId, accept)
            if (inviteMemberAnswerResult.first) {
                // Posts the caller's accept flag, so observers can tell an accepted invitation
                // from a declined one.
                _inviteSuccess.postValue(accept)
            } else {
                _inviteFail.postValue(inviteMemberAnswerResult.second)
            }
        }
    }
}
