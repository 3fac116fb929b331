/*
 * Drops focus, waits, records K1_R_Sheet as the selected sheet in the view model, and then opens
 * the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

suspend fun showK1RSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState) {
    // Focus is cleared before the pause, so no input field keeps focus while the sheet opens.
    focusManager.clearFocus()
    // 清除焦点后等待 200 毫秒再显示底部弹窗
    delay(200)
    viewModel.selectSheet(OptometrySheet.K1_R_Sheet)
    modalBottomSheetState.show()
}
