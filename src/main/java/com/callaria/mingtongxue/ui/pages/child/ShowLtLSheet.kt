/*
 * Clears focus, waits, selects LT_L_Sheet in the view model, and then shows the modal bottom
 * sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

suspend fun showLtLSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState)
{
    focusManager.clearFocus()
    // 清除焦点后等待 200 毫秒再显示底部弹窗
    delay(200)
    // This is set before show(), so the selected sheet is already LT_L_Sheet when the bottom sheet
    // starts to open.
    viewModel.selectSheet(OptometrySheet.LT_L_Sheet)
    modalBottomSheetState.show()
}
