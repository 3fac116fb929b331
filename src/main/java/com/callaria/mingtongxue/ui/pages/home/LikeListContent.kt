/*
 * Returns a LazyListScope extension, so a caller can add one LikeItem per like notice into its own
 * lazy list. A tap on the avatar opens the user's home, while a tap on the item marks the notice
 * read and then routes by two flags.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.callaria.mingtongxue.viewmodel.DetailOpenWay
import com.callaria.mingtongxue.viewmodel.SocialNoticeViewModel

private fun likeListContent(
    viewModel: SocialNoticeViewModel,
    onGoUserHomeClicked: (UserBaseInfo) -> Unit,
    onGoKnowledgeCommentListClicked: (knowledgeId: String) -> Unit,
    onGoPostCommentListClicked: (postId: String) -> Unit,
    onGoKnowledgeDetailClicked: (knowledgeId: String) -> Unit,
    onGoPostDetailClicked: (postId: String, openWay: DetailOpenWay) -> Unit
): LazyListScope.() -> Unit = {
    itemsIndexed(viewModel.likeNotices) { _, like ->
        LikeItem(
            likeInfo = like,
            onAvatarClicked = {
                onGoUserHomeClicked(like.user)
            }
        ) {
            // 已读处理
            if (!like.isRead) {
                // Unlike the fans list, the read call here runs before navigation.
                viewModel.readLike(like.id)
            }
            // Likes on a comment or reply open a comment list, and other likes open a detail page,
            // each split into knowledge or post. For example, isCommentOrReply true with
            // isKnowledge false calls onGoPostCommentListClicked(detailId).
            if (like.isCommentOrReply) {
                if (like.isKnowledge) {
                    onGoKnowledgeCommentListClicked(like.detailId)
                } else {
                    onGoPostCommentListClicked(like.detailId)
                }
            } else {
                if (like.isKnowledge) {
                    onGoKnowledgeDetailClicked(like.detailId)
                } else {
                    onGoPostDetailClicked(like.detailId, DetailOpenWay.Normal)
                }
            }
        }
    }
}
