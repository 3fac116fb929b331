package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.p0_2
import com.callaria.mingtongxue.db.bean.response.LikeNoticeResponse
import com.callaria.mingtongxue.db.bean.response.convertToLikeNoticeList
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.LogUtil
import u9.z_2

class LikeNoticeLive(
    repository: SystemNoticeRepository
) {
    val isLoading = mutableStateOf(false)
    var isRefreshing = mutableStateOf(false)
    private val _currentPage = p0_2<Int>()
    /**
     * Starts at 1 so the first loadMore, with no page yet, requests page 1.
     */
    private var allPages = 1
    private var _allFriends = listOf<LikeNoticeResponse>()
    private val _newFriends = z_2.v(_currentPage) {
        repository.getLikeNotices(it)
    }

    val notices = z_2.m(_newFriends) {
        // A failed result leaves the list unchanged while both flags are cleared for a retry.
        val result = it.getOrNull()
        isLoading.value = false
        isRefreshing.value = false
        if (result != null) {
            allPages = result.pages
            val currentPage = _currentPage.d()
            // Page 1, as after refresh, replaces the list; other pages append to it.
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
            val current = _currentPage.d() ?: 0
            // Stops once the reported page count is reached.
            if (current < allPages) {
                isLoading.value = true
                _currentPage.k(current + 1)
            }
            LogUtil.d("MingRepository", "current= $current,allpage = $allPages")
        }
    }

    // 刷新回到第一页
    fun refresh() {
        if (!isRefreshing.value) {
            isRefreshing.value = true
            _currentPage.k(1)
        }
    }
}
