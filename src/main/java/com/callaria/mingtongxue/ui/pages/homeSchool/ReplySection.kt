/*
 * Picks the parent reply view from the notice detail: the reply form while there is no reply or it
 * is not yet replied, otherwise the replied view whose delete action opens the bottom sheet; a
 * divider always follows.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 家长回复区域（已回复 / 未回复）
 */
@Composable
internal fun LazyItemScope.ReplySection(
    viewModel: StudentNoticeDetailViewModel,
    needRefreshStudentNoticeList: MutableState<Boolean>,
    focusManager: FocusManager,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
) {
    if (viewModel.detailData.parentReply != null) {
        // Only an explicit false shows the form here; any other value goes to the replied view.
        if (viewModel.detailData.parentReply?.isReplied == false) {
            ParentReplyView(needRefreshStudentNoticeList, viewModel, focusManager)
        } else {
            ParentRepliedView(needRefreshStudentNoticeList, viewModel) {
                // Records the delete choice in the view model first, then opens the bottom sheet
                // in the given scope.
                viewModel.chooseDeleteNoticeReply()
                showSheet(scope, modalBottomSheetState)
            }
        }
    } else {
        ParentReplyView(needRefreshStudentNoticeList, viewModel, focusManager)
    }
    Divider(
        color = MingTheme.colors.divider,
        thickness = 1.dp,
    )
}
