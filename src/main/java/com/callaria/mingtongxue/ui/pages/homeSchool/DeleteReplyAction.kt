/*
 * Serves as a () -> Unit click handler. It hands the ask and reply to chooseDeleteAskReply, then
 * opens the modal bottom sheet, so the choice is stored in the view model before the sheet is
 * shown.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteReplyAction(
    private val viewModel: HomeWorkDetailViewModel,
    private val noticeAsk: NoticeAsk,
    private val reply: NoticeAskReply,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        viewModel.chooseDeleteAskReply(noticeAsk, reply)
        scope.launch {
            modalBottomSheetState.show()
        }
    }

}
