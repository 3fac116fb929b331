/*
 * Clears focus, waits 200 ms, points the view model at the ACD R sheet, then opens the modal
 * bottom sheet, all within one suspending call that must run in a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@ExperimentalMaterialApi
suspend fun selectAcdRSheetAndShow(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    // If the calling coroutine is cancelled during this pause, the sheet is neither selected nor
    // shown.
    delay(200)
    viewModel.selectSheet(OptometrySheet.ACD_R_Sheet)
    modalBottomSheetState.show()
}
