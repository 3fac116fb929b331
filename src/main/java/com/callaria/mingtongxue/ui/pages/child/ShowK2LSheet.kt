/*
 * Opens the bottom sheet for K2_L_Sheet after clearing focus, pausing, and storing that choice in
 * the view model.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

suspend fun showK2LSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState) {
    focusManager.clearFocus()
    // 清除焦点后等待 200 毫秒再显示底部弹窗
    delay(200)
    // If the coroutine is cancelled during the delay above, this selection and the show() call
    // never run.
    viewModel.selectSheet(OptometrySheet.K2_L_Sheet)
    modalBottomSheetState.show()
}
