/*
 * Serves as a () -> Unit click handler. It passes the ask's index, the ask and the reply to
 * chooseReplyReply, then moves input focus to the requester's target.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReplyAction(
    private val viewModel: HomeWorkDetailViewModel,
    private val askIndex : Int,
    private val noticeAsk: NoticeAsk,
    private val reply: NoticeAskReply,
    private val scope: CoroutineScope,
    private val requester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        viewModel.chooseReplyReply(askIndex, noticeAsk, reply)
        scope.launch {
            // Focus is requested 300 ms later in the given scope rather than at once, so the click
            // handler returns without waiting.
            delay(300)
            requester.requestFocus()
        }
    }
}
