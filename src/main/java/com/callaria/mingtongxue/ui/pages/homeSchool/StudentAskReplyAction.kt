/*
 * Builds a comment handler that makes the ask at index the reply target, then moves input focus
 * from a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester

import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun StudentAskReplyAction(
    viewModel: StudentNoticeDetailViewModel,
    index: Int,
    noticeAsk: NoticeAsk,
    scope: CoroutineScope,
    requester: FocusRequester
): () -> Unit = {
    viewModel.chooseReplyAsk(index, noticeAsk)
    scope.launch {
        // The 300 ms wait runs in the scope, so the handler returns Unit at once. Cancelling the
        // scope first skips the focus request.
        delay(300L)
        requester.requestFocus()
    }
    Unit
}
