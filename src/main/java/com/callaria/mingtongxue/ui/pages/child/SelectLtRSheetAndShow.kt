/*
 * Opens the LT R sheet: focus is cleared, a 200 ms pause follows, the view model selects the
 * sheet, and the modal bottom sheet is shown.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@ExperimentalMaterialApi
suspend fun selectLtRSheetAndShow(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    delay(200)
    viewModel.selectSheet(OptometrySheet.LT_R_Sheet)
    // show() suspends until the sheet has animated open, so the caller resumes only after that,
    // unless the coroutine is cancelled first.
    modalBottomSheetState.show()
}
