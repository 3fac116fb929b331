package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.viewmodel.NoticeSheetBar
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Both cancel and confirm close the sheet through the same scope and state passed in by the
 * caller.
 */
@Composable
private fun Sheets(
    model: StudentNoticeDetailViewModel,
    scope: CoroutineScope,
    state: ModalBottomSheetState
) {
    // Only the three delete bars get sheet content; any other value of showWhatBar renders nothing
    // here.
    when(model.showWhatBar) {
        NoticeSheetBar.DeleteAskBar -> {
            AskTwoButtonSheet(
                titleMsg = "提示",
                msg = "确定要删除这条提问吗",
                cancelText = "取消",
                trueText = "删除",
                trueBtnColor = MingTheme.colors.error,
                cancel = { hideSheet(scope, state) },
            ) {
                // Confirm closes the sheet first, then asks the model to delete.
                hideSheet(scope, state)
                model.deleteAsk()
            }
        }
        NoticeSheetBar.DeleteAskReplyBar -> {
            AskTwoButtonSheet(
                titleMsg = "提示",
                msg = "确定要删除这条回复吗",
                cancelText = "取消",
                trueText = "删除",
                trueBtnColor = MingTheme.colors.error,
                cancel = { hideSheet(scope, state) },
            ) {
                hideSheet(scope, state)
                model.deleteAskReply()
            }
        }
        // Same dialog text as DeleteAskReplyBar; only the model call differs.
        NoticeSheetBar.DeleteNoticeReplyBar -> {
            AskTwoButtonSheet(
                titleMsg = "提示",
                msg = "确定要删除这条回复吗",
                cancelText = "取消",
                trueText = "删除",
                trueBtnColor = MingTheme.colors.error,
                cancel = { hideSheet(scope, state) },
            ) {
                hideSheet(scope, state)
                model.deleteReply()
            }
        }
        else -> {}
    }

}
