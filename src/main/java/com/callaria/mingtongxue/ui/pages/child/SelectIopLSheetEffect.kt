/*
 * Prepares and opens the bottom sheet for IOP_L_Sheet: clear focus, pause, select it in the view
 * model, then show the sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun selectIopLSheetEffect(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    // Clearing focus comes first, so any focused input loses focus before the sheet appears.
    focusManager.clearFocus()
    delay(200L)
    viewModel.selectSheet(sheet = OptometrySheet.IOP_L_Sheet)
    modalBottomSheetState.show()
}
