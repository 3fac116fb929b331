/*
 * Packs the view model, coroutine scope and focus requester into a () -> Unit that calls
 * openCommentBarFull with all three each time it runs.
 */
package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.ui.focus.FocusRequester

import com.callaria.mingtongxue.viewmodel.ReplyViewModel

import kotlinx.coroutines.CoroutineScope

private class OpenCommentBarFullAction(
    private val viewModel: ReplyViewModel,
    private val scope: CoroutineScope,
    private val requester: FocusRequester,
) : Function0<Unit> {
    override fun invoke() {
        openCommentBarFull(viewModel, scope, requester)
    }
}
