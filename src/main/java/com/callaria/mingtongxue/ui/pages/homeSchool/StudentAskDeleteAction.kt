/*
 * Builds a long-press handler that marks the ask at index for deletion in the view model, then
 * opens the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
fun StudentAskDeleteAction(
    viewModel: StudentNoticeDetailViewModel,
    index: Int,
    noticeAsk: NoticeAsk,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit = {
    viewModel.chooseDeleteAsk(index, noticeAsk)
    scope.launch {
        // show() suspends, so it runs in a launched coroutine, and the handler returns before the
        // sheet is open.
        modalBottomSheetState.show()
    }
    Unit
}
