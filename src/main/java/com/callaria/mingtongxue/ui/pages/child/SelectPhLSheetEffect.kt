/*
 * Opens the modal bottom sheet for PH_L_Sheet once focus is cleared, a 200 ms pause has passed and
 * the view model has recorded that selection.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun selectPhLSheetEffect(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    delay(200L)
    // Calling this again while a sheet is open replaces the selection with PH_L_Sheet before
    // show() runs.
    viewModel.selectSheet(sheet = OptometrySheet.PH_L_Sheet)
    modalBottomSheetState.show()
}
