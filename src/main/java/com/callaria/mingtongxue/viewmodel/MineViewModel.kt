/*
 * Handles the "mine" page. It forwards refresh requests to UserInfoLive, but only for users who
 * are not visitors. It copies returned user info into AppUser and sets AppUser.hasChildShared when
 * the shared list is non-empty. isRefreshing comes straight from the live object's loading state.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.viewmodel.live.UserInfoLive

class MineViewModel(repository: SocialRepository) : BaseViewModel() {

    private val userInfoLive = UserInfoLive(repository)

    // 显示提问窗口
    var showAskDialog by mutableStateOf(false)

    // 刷新中显示
    val isRefreshing = userInfoLive.isUserLoading

    /**
     * Visitors are skipped, so for them refreshAll starts no request and isRefreshing stays where
     * it was.
     */
    private fun refreshUserInfo() {
        if (!AppUser.isVisitorUser) {
            userInfoLive.getUserInfo()
        }
    }

    fun refreshAll() {
        refreshUserInfo()
    }

    init {
        userInfoLive.userInfo.observeForever {
            // A null emission or a null result leaves AppUser unchanged.
            it?.result?.copyToAppUser()
        }
        userInfoLive.sharedInfo.observeForever {
            // 后台返回是否有晒的数据
            if (!it.isNullOrEmpty()) {
                AppUser.hasChildShared = true
            }
        }
    }
}
