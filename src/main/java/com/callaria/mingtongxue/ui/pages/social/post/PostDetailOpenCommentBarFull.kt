/*
 * Captures both view models, a coroutine scope and a focus requester, and each invoke passes all
 * four to openCommentBarFull. Callers can then open the full comment bar through a plain
 * no-argument Function0.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.viewmodel.CommentViewModel
import com.callaria.mingtongxue.viewmodel.PostDetailViewModel
import kotlinx.coroutines.CoroutineScope

internal class PostDetailOpenCommentBarFull(
    private val viewModel: PostDetailViewModel,
    private val commentViewModel: CommentViewModel,
    private val scope: CoroutineScope,
    private val requester: FocusRequester,
) : Function0<Unit> {
    override fun invoke() {
        openCommentBarFull(viewModel, commentViewModel, scope, requester)
    }
}
