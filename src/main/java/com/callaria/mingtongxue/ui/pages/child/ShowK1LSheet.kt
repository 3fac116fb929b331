/*
 * Follows the same sequence for K1_L_Sheet: drop focus, wait, select the sheet in the view model,
 * then show the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

suspend fun showK1LSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState) {
    focusManager.clearFocus()
    // 清除焦点后等待 200 毫秒再显示底部弹窗
    delay(200)
    viewModel.selectSheet(OptometrySheet.K1_L_Sheet)
    // show() suspends until the sheet's opening animation ends or is interrupted, so this function
    // returns only after that.
    modalBottomSheetState.show()
}
