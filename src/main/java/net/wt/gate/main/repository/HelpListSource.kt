/*
 * Feeds the help list into Paging by treating the Long key as a page number and asking a new
 * HelpRepository for one page per load. A failed request or a thrown exception becomes
 * LoadResult.Error, so Paging shows an error state instead of the exception escaping. A short or
 * empty page ends paging.
 */
package net.wt.gate.main.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import net.wt.gate.main.data.bean.HelpBean

class HelpListSource : PagingSource<Long, HelpBean>() {

    /**
     * Returning null makes a refresh start again from the initial key instead of a page near the
     * current position.
     */
    override fun getRefreshKey(state: PagingState<Long, HelpBean>): Long? {
        return null
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, HelpBean> {
        return try {
            // A null key means the first load, which asks for page 0. For example, key 3 gives
            // prevKey 2 and, when the page is full, nextKey 4.
            val key = params.key ?: 0
            val prevKey = if (key == 1L) null else key -1
            val helpRepository = HelpRepository()
            // 获取后端
            val (first, second, third) = helpRepository.getHelpList(key.toInt(), params.loadSize)
            if (!first) {
                return LoadResult.Error(Exception("网络异常，获取帮助列表失败$second"))
            }
            // 如果请求元素为空，key为null，不再加载下一个
            val nextKey = if (third.isNullOrEmpty()) null else key + 1
            return if (third != null && third.isNotEmpty()) {
                // When fewer than loadSize items arrive, both keys are null, so Paging loads no
                // further pages in either direction.
                if (third.size < params.loadSize) {
                    // 不够length个，做完最后一页，下一页没有了
                    LoadResult.Page(data = third, prevKey = null, nextKey = null)
                } else {
                    LoadResult.Page(data = third, prevKey = prevKey, nextKey = nextKey)
                }
            } else {
                // 查到最后全局的末尾，结束
                LoadResult.Page(data = ArrayList<HelpBean>(), prevKey = null, nextKey = null)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
