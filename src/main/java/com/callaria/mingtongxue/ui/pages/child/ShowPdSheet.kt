/*
 * Clears focus, pauses, selects PD_Sheet in the view model, and then opens the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

/**
 * This suspends, so call it from a coroutine scope; it returns once show() has finished opening
 * the sheet.
 */
suspend fun showPdSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState) {
    focusManager.clearFocus()
    // 清除焦点后等待 200 毫秒再显示底部弹窗
    delay(200)
    viewModel.selectSheet(OptometrySheet.PD_Sheet)
    modalBottomSheetState.show()
}
