/*
 * Pages through like notices from SystemNoticeRepository and exposes them as a growing LiveData
 * list. Setting the page number makes switchMap fetch that page, and map merges the response into
 * the held records before converting them. loadMore advances the page and refresh resets it to 1.
 * A request only starts while notices is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.db.bean.response.LikeNoticeResponse
import com.callaria.mingtongxue.db.bean.response.convertToLikeNoticeList
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.LogUtil

class LikeNoticeLive(
    repository: SystemNoticeRepository
) {
    val isLoading = mutableStateOf(false)
    var isRefreshing = mutableStateOf(false)
    private val _currentPage = MutableLiveData<Int>()
    private var allPages = 1
    private var _allFriends = listOf<LikeNoticeResponse>()
    private val _newFriends = _currentPage.switchMap {
        repository.getLikeNotices(it)
    }

    val notices = _newFriends.map {
        val result = it.getOrNull()
        // Cleared on every response, even when getOrNull yields null and the previous list is
        // re-emitted.
        isLoading.value = false
        isRefreshing.value = false
        if (result != null) {
            allPages = result.pages
            val currentPage = _currentPage.value
            // Page 1 replaces the stored records; any other page appends to them.
            _allFriends = if (currentPage == null || currentPage != 1) {
                _allFriends + result.records
            } else {
                result.records
            }
        }
        _allFriends.convertToLikeNoticeList()
    }

    fun loadMore() {
        if (!isLoading.value) {
            // An unset page counts as 0, so the first call asks for page 1; when allPages is 2 and
            // current is 2, no further page is requested.
            val current = _currentPage.value ?: 0
            if (current < allPages) {
                isLoading.value = true
                _currentPage.value = current + 1
            }
            LogUtil.d("MingRepository", "current= $current,allpage = $allPages")
        }
    }

    // 刷新回到第一页
    fun refresh() {
        if (!isRefreshing.value) {
            isRefreshing.value = true
            _currentPage.value = 1
        }
    }
}
