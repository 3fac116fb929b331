/*
 * Renders a mixed list of collected knowledge entries and posts as a LazyColumn inside a BoxScope,
 * and picks each row's layout from its section code. The class is itself the composable lambda, so
 * callers can pass an instance wherever BoxScope content is expected. Each click inside a row is
 * wrapped in a small action object that pairs one constructor callback with that row's data. The
 * callbacks are therefore shared by the whole list, while each row still reports its own item.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.callaria.mingtongxue.data.BaseSocialData
import com.callaria.mingtongxue.data.KnowledgeDetail
import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.repository.VerticalSpacer
import com.callaria.mingtongxue.ui.views.CollectionKnowledgeItem
import com.callaria.mingtongxue.ui.views.PostItem
import com.callaria.mingtongxue.utils.shortString

/**
 * onDeleteClicked serves all three row kinds and receives the base type, while the post callbacks
 * receive the item already cast to PostDetail.
 */
internal data class KnowledgeOrPostListContent(
    private val listState: LazyListState,
    private val details: List<BaseSocialData>,
    private val onDeleteClicked: (BaseSocialData) -> Unit,
    private val onGoUserHomeClicked: (PostDetail) -> Unit,
    private val onPostFollowClicked: (PostDetail) -> Unit,
    private val onPostLikeClicked: (PostDetail) -> Unit,
    private val onPostCollectClicked: (PostDetail) -> Unit,
    private val onGoPostDetailClicked: (action: Int?, detail: PostDetail) -> Unit,
    private val onGoKnowledgeDetailClicked: (detail: KnowledgeDetail) -> Unit
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun BoxScope.invoke() {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // The index is used only to place the edge spacers; no key is given, so item identity
            // follows position in the list.
            itemsIndexed(details) { index: Int, detail: BaseSocialData ->
                // Extra spacing above the first and below the last item
                if (index == 0) {
                    // With one item, index 0 is also lastIndex, so that row gets both spacers; an
                    // empty list emits no rows and no spacers.
                    VerticalSpacer(6, Modifier)
                }
                // Section 0 is a placeholder entry, 1 a knowledge entry, anything else a post
                when (detail.section) {
                    // Placeholder rows still get a delete action bound to onDeleteClicked, so the
                    // caller must also handle deleting a section-0 entry.
                    0 -> NoDataItem(deleteAction = NoDataDeleteAction(detail, onDeleteClicked))
                    1 -> {
                        // This cast is unchecked: a section-1 item whose runtime type is not
                        // KnowledgeDetail throws ClassCastException, so section and class must
                        // agree.
                        val data: KnowledgeDetail = detail as KnowledgeDetail
                        // Read and collect counts pass through shortString before display; the
                        // delete and click actions capture the uncast detail, which is the same
                        // object as data.
                        CollectionKnowledgeItem(title = data.title,
                                                content = data.content,
                                                readCount = shortString(number = data.read),
                                                imgUrl = data.imgUrl,
                                                date = data.ctime,
                                                collectCount = shortString(number = data.collect),
                                                authorName = data.authorName,
                                                avatarUrl = data.authorAvatar,
                                                deleteAction = KnowledgeDeleteAction(detail, onDeleteClicked),
                                                onItemClicked = GoKnowledgeDetailAction(onGoKnowledgeDetailClicked, detail))
                    }
                    else -> {
                        // Any section other than 0 or 1 is cast to PostDetail, so an unknown
                        // section on a non-post item throws ClassCastException.
                        val data: PostDetail = detail as PostDetail
                        // The body, image and comment targets all feed onGoPostDetailClicked with
                        // the same post, so its nullable action argument is the only value that
                        // can tell them apart.
                        PostItem(title = data.title,
                                 content = data.content,
                                 likeCount = shortString(number = data.like),
                                 shareCount = shortString(number = data.share),
                                 commentCount = shortString(number = data.comment),
                                 collectCount = shortString(number = data.collect),
                                 username = data.author.nickname,
                                 avatarUrl = data.author.avatar,
                                 date = data.ctime,
                                 userIsFollowed = data.author.isFollowed,
                                 isLike = data.liked,
                                 isCollect = data.collected,
                                 pictures = data.imgUrls,
                                 goUserHomeAction = GoUserHomeAction(onGoUserHomeClicked, data),
                                 followAction = FollowAction(onPostFollowClicked, data),
                                 likeAction = LikeAction(onPostLikeClicked, data),
                                 collectAction = CollectAction(onPostCollectClicked, data),
                                 onItemClicked = GoPostDetailAction(onGoPostDetailClicked, data),
                                 onImageClicked = GoPostDetailLinkAction(onGoPostDetailClicked, data),
                                 onPostDeleteAction = PostDeleteAction(data, onDeleteClicked),
                                 goPostCommentAction = GoPostDetailCommentAction(onGoPostDetailClicked, data))
                    }
                }
                // lastIndex is size minus one, so with five items the bottom spacer follows the
                // row at index 4.
                if (index == details.lastIndex) {
                    VerticalSpacer(6, Modifier)
                }
            }
        }
    }
}
