/*
 * Turns a reply tap on one ask into a no-argument function. It marks that ask and its index as the
 * reply target in the view model, then waits 300 ms and requests focus on the shared requester,
 * the same way the header's ask label does.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ReplyAskAction(
    private val viewModel: HomeWorkDetailViewModel,
    private val index: Int,
    private val noticeAsk: NoticeAsk,
    private val scope: CoroutineScope,
    private val requester: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        viewModel.chooseReplyAsk(index, noticeAsk)
        scope.launch {
            delay(300)
            requester.requestFocus()
        }
    }
}
