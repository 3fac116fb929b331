/*
 * Clears focus, pauses, then marks ACD_L_Sheet as the selected sheet in the view model before
 * opening the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

suspend fun showAcdLSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState)
{
    focusManager.clearFocus()
    // 清除焦点后等待 200 毫秒再显示底部弹窗
    delay(200)
    // The selection happens before show(), so the view model already holds this sheet when the
    // sheet starts to open.
    viewModel.selectSheet(OptometrySheet.ACD_L_Sheet)
    modalBottomSheetState.show()
}
