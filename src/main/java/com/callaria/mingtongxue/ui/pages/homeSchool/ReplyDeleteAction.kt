/*
 * Click handler that records a reply of a notice ask for deletion in the view model and then opens
 * a bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReplyDeleteAction(
    private val viewModel: HomeSchoolAskViewModel,
    private val noticeAsk: NoticeAsk,
    private val reply: NoticeAskReply,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
): () -> Unit {
    override fun invoke() {
        viewModel.chooseDeleteAskReply(noticeAsk, reply)
        // show suspends while the sheet animates, so it runs in the given scope. The ask and reply
        // are already recorded by the time the sheet appears.
        scope.launch { modalBottomSheetState.show() }
    }
}
