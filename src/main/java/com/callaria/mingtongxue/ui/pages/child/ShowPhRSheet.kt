/*
 * Clears focus, waits, selects PH_R_Sheet in the view model, and then opens the modal bottom
 * sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

suspend fun showPhRSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState) {
    focusManager.clearFocus()
    // 使用 delay 函数暂停一下，这里等待了 200 毫秒（即0.2秒）。
    delay(200) // 200 毫秒
    // The selection comes after the delay and before show(), so the view model changes only once
    // the pause has passed.
    viewModel.selectSheet(OptometrySheet.PH_R_Sheet)
    modalBottomSheetState.show()
}
