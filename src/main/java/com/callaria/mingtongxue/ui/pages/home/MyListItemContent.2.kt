/*
 * Renders one post of a lazy list as a PostItem, reading the post from items at the given row
 * index. Like, share, comment and collect counts go through shortString before display. Like,
 * collect and follow taps hand the post to the UserInfoViewModel. Taps on the post, comment, share
 * or comment-like all call onGoPostDetailClicked with the same post. A 10-unit spacer follows the
 * row whose index equals the last index of posts.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.repository.spacer
import com.callaria.mingtongxue.ui.views.PostItem
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.viewmodel.UserInfoViewModel

internal class MyListItemContent(
    private val items: List<PostDetail>,
    private val onGoPostDetailClicked: (PostDetail) -> Unit,
    private val dirty: Int,
    private val posts: List<PostDetail>,
    private val viewModel: UserInfoViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        PostItem(
            title = item.title,
            content = item.content,
            likeCount = shortString(item.like),
            shareCount = shortString(item.share),
            commentCount = shortString(item.comment),
            collectCount = shortString(item.collect),
            nickname = item.author.nickname,
            avatar = item.author.avatar,
            ctime = item.ctime,
            isFollowed = item.author.isFollowed,
            isLiked = item.liked,
            isCollected = item.collected,
            imgUrls = item.imgUrls,
            onPostClick = {
                onGoPostDetailClicked(item)
            },
            onLike = {
                viewModel.postLike(item)
            },
            onCollect = {
                viewModel.postCollect(item)
            },
            onComment = {
                onGoPostDetailClicked(item)
            },
            onFollow = {
                viewModel.authorFollow(item)
            },
            onShare = {
                onGoPostDetailClicked(item)
            },
            onCommentLike = {
                onGoPostDetailClicked(item)
            }
        )
        // Bottom spacing after the last post
        if (index == posts.lastIndex) {
            // If posts is empty, lastIndex is -1, so no row matches and no spacer is drawn.
            spacer(10, Modifier)
        }
    }

}
