/*
 * Captures everything openCommentBarFullAndReply needs: both view models, the target comment, its
 * list index, a coroutine scope and a focus requester. This lets the call be handed out as a plain
 * no-argument click handler.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.ui.focus.FocusRequester

import com.callaria.mingtongxue.data.CommentData
import com.callaria.mingtongxue.viewmodel.CommentViewModel
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel

import kotlinx.coroutines.CoroutineScope

internal class OpenCommentBarAction(
    private val viewModel: PostDetailViewModel,
    private val commentViewModel: CommentViewModel,
    private val comment: CommentData,
    private val index: Int,
    private val scope: CoroutineScope,
    private val requester: FocusRequester
) : () -> Unit {
    override fun invoke() = openCommentBarFullAndReply(viewModel, commentViewModel, comment, index, scope, requester)
}
