/*
 * Loads comment and mention notices page by page, accumulating them in _allFriends. Writing a page
 * number to _currentPage makes switchMap fetch it. The notices map then merges the result, clears
 * isLoading and isRefreshing and emits the converted list. A failed result leaves the list as it
 * was, without any message.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.db.bean.response.CommentAtNoticeResponse
import com.callaria.mingtongxue.db.bean.response.convertToCommentAtNoticeList
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.LogUtil

class CommentAtNoticeLive(
    repository: SystemNoticeRepository
) {

    val isLoading = mutableStateOf(false)
    var isRefreshing = mutableStateOf(false)

    private val _currentPage = MutableLiveData<Int>()
    private var allPages = 1
    private var _allFriends = listOf<CommentAtNoticeResponse>()

    private val _newFriends = _currentPage.switchMap { page ->
        repository.getCommentAtList(page)
    }

    val notices = _newFriends.map { result ->
        isLoading.value = false
        isRefreshing.value = false
        result.getOrNull()?.let { data ->
            allPages = data.pages
            // Reads the page that is current when the result arrives: page 1 replaces the list,
            // and any later page is appended.
            _allFriends = if (_currentPage.value == 1) {
                data.records
            } else {
                _allFriends + data.records
            }
        }
        return@map convertToCommentAtNoticeList(_allFriends)
    }

    fun loadMore() {
        // Only a pending load-more blocks this; a running refresh does not.
        if (isLoading.value) return
        // A null page counts as 0, so the first call requests page 1.
        val current = _currentPage.value ?: 0
        if (current < allPages) {
            isLoading.value = true
            _currentPage.value = current + 1
        }
        LogUtil.d("MingRepository", "current= $current,allpage = $allPages")
    }

    fun refresh() {
        if (!isRefreshing.value) {
            isRefreshing.value = true
            _currentPage.value = 1
        }
    }
}
