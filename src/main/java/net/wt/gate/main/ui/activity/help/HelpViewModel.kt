/*
 * Exposes the paged help list to the UI as LiveData, loading pages from HelpListSource in groups
 * of 20, with the first key set to 1.
 */
package net.wt.gate.main.ui.activity.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import net.wt.gate.main.data.bean.HelpBean
import net.wt.gate.main.repository.HelpListSource

class HelpViewModel : ViewModel() {

    /**
     * 帮助列表 - 分页获取
     */
    fun getHelpList(): LiveData<PagingData<HelpBean>> {
        // Each call builds a new Pager and cache, so repeated calls restart paging from key 1;
        // cachedIn keeps loaded pages for the ViewModel's lifetime.
        return Pager(
            PagingConfig(pageSize = 20, initialLoadSize = 20),
            initialKey = 1L
        ) {
            HelpListSource()
        }.flow.cachedIn(viewModelScope).asLiveData(viewModelScope.coroutineContext)
    }
}
