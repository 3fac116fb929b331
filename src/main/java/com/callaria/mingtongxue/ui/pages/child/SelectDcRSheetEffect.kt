/*
 * Runs the same steps as the other sheet effects, in the same order, but selects DC_R_Sheet before
 * the modal bottom sheet is shown.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun selectDcRSheetEffect(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    delay(200L)
    viewModel.selectSheet(sheet = OptometrySheet.DC_R_Sheet)
    // show() suspends until the sheet's opening animation ends, so this function returns only
    // after the sheet is visible or the coroutine is cancelled.
    modalBottomSheetState.show()
}
