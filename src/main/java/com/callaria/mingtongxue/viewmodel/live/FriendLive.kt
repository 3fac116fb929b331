/*
 * Pages through follows or fans fetched from SocialRepository and exposes the accumulated list as
 * LiveData. Everything is driven by the page number: switchMap fetches that page, map merges the
 * result into the held list and clears the Compose flags, and the two public methods only change
 * the page. The friends stream must be observed, because switchMap starts no request otherwise.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.db.bean.response.User
import com.callaria.mingtongxue.db.bean.response.convertToBaseUserList
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.LogUtil

class FriendLive(
    type: FriendType,
    repository: SocialRepository
) {
    val isFriendsLoading = mutableStateOf(false)
    var isFriendsRefreshing = mutableStateOf(false)
    private val _currentFriendPage = MutableLiveData<Int>()
    /**
     * Starts at 1 so the first load is allowed before any response has reported a page count.
     */
    private var allFriendPages = 1
    private var _allFriends = listOf<User>()
    private val _newFriends = _currentFriendPage.switchMap {
        when (type) {
            FriendType.Follows -> repository.getFollows(it)
            FriendType.Fans -> repository.getFans(it)
        }
    }

    val friends = _newFriends.map {
        val result = it.getOrNull()
        // Both flags clear on every response, including a failed one, where the held list is
        // re-emitted unchanged.
        isFriendsLoading.value = false
        isFriendsRefreshing.value = false
        if (result != null) {
            allFriendPages = result.pages
            val currentPage = _currentFriendPage.value
            // Page 1 replaces the list so a refresh drops old entries; any other page, or none,
            // appends.
            _allFriends = if (currentPage == null || currentPage != 1) {
                _allFriends + result.records
            } else {
                result.records
            }
        }
        _allFriends.convertToBaseUserList()
    }

    fun loadMoreFriends() {
        if (!isFriendsLoading.value) {
            // With no page set yet, current is 0, so the first call requests page 1; with 3 pages,
            // current 3 requests nothing.
            val current = _currentFriendPage.value ?: 0
            if (current < allFriendPages) {
                isFriendsLoading.value = true
                _currentFriendPage.value = current + 1
            }
            LogUtil.d("MingRepository", "current= $current,allpage = $allFriendPages")
        }
    }

    // 刷新回到第一页
    fun refreshFriends() {
        if (!isFriendsRefreshing.value) {
            isFriendsRefreshing.value = true
            _currentFriendPage.value = 1
        }
    }
}
