/*
 * Click handler for answering a reply: it records the target reply and its position in the view
 * model, then moves keyboard focus to the input tied to requester.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReplyReplyClickAction(
    private val viewModel: HomeSchoolAskViewModel,
    private val index: Int,
    private val noticeAsk: NoticeAsk,
    private val reply: NoticeAskReply,
    private val scope: CoroutineScope,
    private val requester: FocusRequester,
): () -> Unit {
    override fun invoke() {
        viewModel.chooseReplyReply(index, noticeAsk, reply)
        scope.launch {
            // Focus is requested 300 ms after the view model change rather than at once, giving
            // the screen time to react to the new state.
            delay(300L)
            requester.requestFocus()
        }
    }
}
