/*
 * Composable box content that shows the post list in a scrolling lazy column, driven by a list
 * state supplied from outside. Each post becomes a PostItem. Follow, like and collect clicks go to
 * the view model. Author and detail clicks go to navigation callbacks, with the detail opened as
 * Comment, Share or Normal. The spacers pad only the first and last rows, so a list with one post
 * gets both.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.data.UserBasicInfo
import com.callaria.mingtongxue.repository.VerticalSpacer
import com.callaria.mingtongxue.ui.views.PostItem
import com.callaria.mingtongxue.utils.shortString
import com.callaria.mingtongxue.viewmodel.DetailOpenWay
import com.callaria.mingtongxue.viewmodel.PostMainViewModel

/**
 * Posts arrive as Compose State, so reading posts.value inside the lazy column recomposes the list
 * when the posts change.
 */
private class PostListBoxContent(
    private val listState: LazyListState,
    private val posts: State<List<PostDetail>>,
    private val onGoUserHomeClicked: (UserBasicInfo) -> Unit,
    private val onGoPostDetailClicked: (PostDetail, DetailOpenWay) -> Unit,
    private val viewModel: PostMainViewModel
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = listState
        ) {
            // No key is given to itemsIndexed, so rows are identified by their position in the
            // list.
            itemsIndexed(posts.value) { index, item ->
                // Top gap before the first post
                if (index == 0) {
                    VerticalSpacer(6, Modifier)
                }
                // 帖子
                with(item) {
                    // Counts are shortened with shortString for display; the followed, liked and
                    // collected flags come straight from the post.
                    PostItem(
                        title = title,
                        description = content,
                        praiseNum = like.shortString(),
                        shareNum = share.shortString(),
                        commentNum = comment.shortString(),
                        collectNum = collect.shortString(),
                        avatarName = author.nickname,
                        avatarUrl = author.avatar,
                        ctime = ctime,
                        followed = author.isFollowed,
                        like = liked,
                        collect = collected,
                        imgUrls = imgUrls,
                        onTitleBarClicked = { onGoUserHomeClicked(author) },
                        onFollowButtonClicked = { viewModel.followOrUnfollowUser(author) },
                        onPraiseClicked = { viewModel.likeOrUnlike(item) },
                        onCollectClicked = { viewModel.collectOrUncollect(item) },
                        onCommentClicked = { onGoPostDetailClicked(item, DetailOpenWay.Comment) },
                        onShareClicked = { onGoPostDetailClicked(item, DetailOpenWay.Share) },
                        onContentClicked = { onGoPostDetailClicked(item, DetailOpenWay.Normal) },
                    )
                }
                // Bottom gap after the last post
                if (index == posts.value.lastIndex) {
                    // On an empty list lastIndex is -1, but no rows are built, so no spacer
                    // appears.
                    VerticalSpacer(6, Modifier)
                }
            }
        }
    }
}
