/*
 * Acts as a plain () -> Unit click callback that records which reply under which ask is picked for
 * deletion, then opens the bottom sheet that offers the action.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.model.data.NoticeAskReply
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 选中要删除的评论回复并弹出底部菜单 */
class DeleteAskReplyClick(
    private val viewModel: StudentNoticeDetailViewModel,
    private val noticeAsk: NoticeAsk,
    private val reply: NoticeAskReply,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        viewModel.chooseDeleteAskReply(noticeAsk, reply)
        // show() suspends while the sheet animates, so it runs in the given scope. The selection
        // is already stored before this launch.
        scope.launch { modalBottomSheetState.show() }
    }
}
