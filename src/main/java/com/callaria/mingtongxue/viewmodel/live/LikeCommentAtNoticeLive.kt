/*
 * Pages through like, comment or at notices from SystemNoticeRepository and exposes the merged
 * list as LiveData. The type is fixed at construction and picks both the repository call and the
 * converter argument. Setting the page number triggers a fetch through switchMap, and map folds
 * each response into the held records. loadMore and refresh only change the page and set the
 * Compose flags that map clears.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.db.bean.response.SocialNoticeResponse
import com.callaria.mingtongxue.db.bean.response.convertToLikeCommentAtNotices
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.LogUtil

class LikeCommentAtNoticeLive(
    type: SocialNoticeType,
    repository: SystemNoticeRepository,
) {
    val isLoading = mutableStateOf(false)
    var isRefreshing = mutableStateOf(false)
    private val _currentPage = MutableLiveData<Int>()
    /**
     * Starts at 1 so the first loadMore can run before any response reports how many pages exist.
     */
    private var allPages = 1
    private var _allFriends = listOf<SocialNoticeResponse>()
    /**
     * Each new page number replaces the previous repository source, so only the latest request
     * feeds notices.
     */
    private val _newFriends = _currentPage.switchMap {
        when (type) {
            SocialNoticeType.Like -> repository.getLikeNotices(it)
            SocialNoticeType.Comment -> repository.getCommentNotices(it)
            SocialNoticeType.At -> repository.getAtNotices(it)
        }
    }

    val notices = _newFriends.map {
        val result = it.getOrNull()
        isLoading.value = false
        isRefreshing.value = false
        if (result != null) {
            allPages = result.pages
            val currentPage = _currentPage.value
            // Page 1 replaces the held records so a refresh starts clean, while later pages
            // append; for example, page 2 after page 1 gives both pages' records.
            _allFriends = if (currentPage == null || currentPage != 1) {
                _allFriends + result.records
            } else {
                result.records
            }
        }
        // Each type passes its own integer to the same converter.
        return@map when (type) {
            SocialNoticeType.Like -> _allFriends.convertToLikeCommentAtNotices(0)
            SocialNoticeType.Comment -> _allFriends.convertToLikeCommentAtNotices(1)
            SocialNoticeType.At -> _allFriends.convertToLikeCommentAtNotices(2)
        }
    }

    fun loadMore() {
        if (!isLoading.value) {
            // An unset page counts as 0, so the first call loads page 1, and once current reaches
            // allPages nothing more is requested, though the log still runs.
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
