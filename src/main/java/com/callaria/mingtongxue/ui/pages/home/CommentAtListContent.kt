/*
 * Shows the notices in viewModel.commentAtNotices as a scrolling list and turns each row's clicks
 * into navigation callbacks. Both the content click and the notice click first ask the view model
 * to mark an unread notice read, passing its id and action. They then choose a destination by
 * isKnowledge: a knowledge page, or a post page for everything else.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.viewmodel.DetailOpenWay
import com.callaria.mingtongxue.viewmodel.SocialNoticeViewModel

/**
 * Declared on BoxScope so it can only be placed inside a Box; the caller owns listState, so the
 * scroll position can be read or driven from outside.
 */
@Composable
fun BoxScope.CommentAtListContent(
    listState: LazyListState,
    viewModel: SocialNoticeViewModel,
    onGoUserHomeClicked: (user: User) -> Unit,
    onGoKnowledgeCommentListClicked: (knowledgeId: Long) -> Unit,
    onGoPostCommentListClicked: (postId: Long) -> Unit,
    onGoKnowledgeDetailClicked: (knowledgeId: Long) -> Unit,
    onGoPostDetailClicked: (postId: Long, detailBackWay: DetailOpenWay) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 12.dp),
        state = listState
    ) {
        // The index is ignored and no key is given, so rows are keyed by position and any per-row
        // remembered state follows the position, not the notice.
        itemsIndexed(viewModel.commentAtNotices) { _, item ->
            CommentAtItem(
                notice = item,
                onUserClick = {
                    onGoUserHomeClicked.invoke(
                        item.user
                    )
                },
                onContentClick = {
                    if (!item.isRead()) {
                        // Read is requested only while the notice is unread, so repeated taps on a
                        // read row send no further call; navigation happens either way.
                        viewModel.readCommentAt(
                            noticeId = item.id,
                            action = item.action
                        )
                    }

                    if (item.isCommentOrReply()) {
                        // For comments and replies, item.detailId is passed as the knowledge or
                        // post id the list callbacks take.
                        if (item.isKnowledge()) {
                            onGoKnowledgeCommentListClicked.invoke(item.detailId)
                        } else {
                            // Every notice for which isKnowledge is false goes to the post comment
                            // list.
                            onGoPostCommentListClicked.invoke(item.detailId)
                        }
                    } else {
                        // Other actions open the detail page keyed by detailId, as the notice
                        // click below does.
                        if (item.isKnowledge()) {
                            onGoKnowledgeDetailClicked.invoke(item.detailId)
                        } else {
                            // Posts also get DetailOpenWay.Normal, which the knowledge callback
                            // does not take.
                            onGoPostDetailClicked.invoke(
                                item.detailId,
                                DetailOpenWay.Normal
                            )
                        }
                    }
                },
                onNoticeClick = {
                    if (!item.isRead()) {
                        // Same guard as the content click, so either click on an unread row marks
                        // it read.
                        viewModel.readCommentAt(
                            noticeId = item.id,
                            action = item.action
                        )
                    }

                    if (item.isKnowledge()) {
                        // Unlike the content click, this ignores whether the action is a comment
                        // or reply and always opens a detail page.
                        onGoKnowledgeDetailClicked.invoke(item.detailId)
                    } else {
                        onGoPostDetailClicked.invoke(item.detailId, DetailOpenWay.Normal)
                    }
                }
            )
        }
    }
}
