/*
 * Clears focus, pauses 200 ms, selects PD_R_Sheet, then shows the bottom sheet, in that fixed
 * order.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun selectPdRSheetEffect(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    delay(200L)
    viewModel.selectSheet(sheet = OptometrySheet.PD_R_Sheet)
    // If the coroutine is cancelled during the opening animation, show() throws
    // CancellationException, but PD_R_Sheet stays selected.
    modalBottomSheetState.show()
}
