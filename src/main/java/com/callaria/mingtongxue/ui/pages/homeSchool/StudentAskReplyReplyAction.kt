/*
 * Builds a handler that makes a reply under an ask the reply target, passing the ask's index, the
 * ask and the reply, then focuses input after a delay.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester

import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun StudentAskReplyReplyAction(
    viewModel: StudentNoticeDetailViewModel,
    index: Int,
    noticeAsk: NoticeAsk,
    reply: NoticeAskReply,
    scope: CoroutineScope,
    requester: FocusRequester
): () -> Unit = {
    viewModel.chooseReplyReply(index, noticeAsk, reply)
    scope.launch {
        // The delay can be cancelled. If the scope is cancelled within 300 ms, requestFocus never
        // runs.
        delay(300L)
        requester.requestFocus()
    }
    Unit
}
