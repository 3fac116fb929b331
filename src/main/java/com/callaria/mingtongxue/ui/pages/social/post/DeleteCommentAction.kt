/*
 * Turns a delete request for one comment into a no-argument function. When invoked, it does
 * nothing unless the comment's owner is the current user. Otherwise it marks the comment as
 * selected in the comment view model, then opens the delete bar in the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.viewmodel.CommentViewModel
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel

import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
internal class DeleteCommentAction(
    private val comment: CommentData,
    private val commentViewModel: CommentViewModel,
    private val viewModel: PostDetailViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // 只有自己的评论才能删除
        if (comment.owner.isMe) {
            // openDeleteCommentBar is never handed the comment, so this selection is the only link
            // between the bar and this comment; it must happen before the bar opens.
            commentViewModel.selectComment(comment)
            openDeleteCommentBar(viewModel, scope, modalBottomSheetState)
        }
    }
}
