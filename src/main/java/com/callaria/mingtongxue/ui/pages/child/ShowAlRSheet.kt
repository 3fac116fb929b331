/*
 * Clears focus, waits, selects AL_R_Sheet in the view model, and then opens the modal bottom
 * sheet, always in that order.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

/**
 * This is a suspend function, so it must be called from a coroutine; if that coroutine is
 * cancelled during the delay, neither the selection nor show() runs.
 */
suspend fun showAlRSheet(focusManager: FocusManager, viewModel: OptometryEnteringViewModel, modalBottomSheetState: ModalBottomSheetState)
{
    focusManager.clearFocus()
    // 清除焦点后等待 200 毫秒再显示底部弹窗
    delay(200)
    viewModel.selectSheet(OptometrySheet.AL_R_Sheet)
    modalBottomSheetState.show()
}
