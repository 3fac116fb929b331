/*
 * Shows another user's profile and their posts, hiding posts whose ids are in App.deletedPostIds.
 * Profile responses are copied into the existing userInfo object, and unionPostAuthor points
 * matching post authors at that same object, so follow changes made here show on the posts too.
 * getUserInfo must run first, since loadMore and refresh use userInfo.id.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.BaseUser
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.db.bean.response.copyToBaseUser
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.PostLive
import com.callaria.mingtongxue.viewmodel.live.UserInfoLive

class UserInfoViewModel(repository: SocialRepository) :
    BasePostViewModel(repository) {
    private val postLive = PostLive(3, repository)
    private val userInfoLive = UserInfoLive(repository)
    private var _posts by mutableStateOf(emptyList<PostDetail>())
    val posts by derivedStateOf {
        _posts.filter {
            !App.deletedPostIds.contains(it.detailId)
        }
    }

    var userInfo by mutableStateOf(BaseUser())

    /**
     * Shared with postLive, so it follows the recommend-loading flag rather than a flag of its
     * own.
     */
    val isLoading: MutableState<Boolean> = postLive.isRecommendLoading()

    init {
        userInfoLive.getOtherUserInfo().observeForever {
            it?.let {
                it.copyToBaseUser(userInfo)
            }
            unionPostAuthor()
        }

        getFollowResult().observeForever {
            it?.let {
                it.message?.showToast()
                // Only a successful result changes followed; the message is toasted either way.
                if (it.success) {
                    userInfo.followed = true
                }
            }
        }
        getUnfollowResult().observeForever {
            it?.let {
                it.message?.showToast()
                if (it.success) {
                    userInfo.followed = false
                }
            }
        }
        postLive.getPosts().observeForever {
            // The list is replaced as a whole, then authors are relinked to userInfo.
            _posts = it!!
            unionPostAuthor()
        }
    }

    private fun unionPostAuthor() {
        _posts.forEach { postDetail ->
            if (postDetail.author.id == userInfo.id) {
                postDetail.author = userInfo
            }
        }
    }

    fun loadMore() {
        postLive.loadMoreRecommends(userInfo.id)
    }

    fun refresh() {
        postLive.refreshRecommends(userInfo.id)
    }

    fun getUserInfo(user: BaseUser) {
        // Assigned before the request so the screen and paging use the passed user until the full
        // profile arrives.
        userInfo = user
        userInfoLive.getOtherUserInfo(user.id)
    }
}
