/*
 * Switches the view model's selected sheet to PD_L_Sheet and opens the modal bottom sheet, after
 * clearing focus and pausing 200 ms.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun selectPdLSheetEffect(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    // The pause is 200 milliseconds, and it separates clearing focus from selecting the sheet.
    delay(200L)
    viewModel.selectSheet(sheet = OptometrySheet.PD_L_Sheet)
    modalBottomSheetState.show()
}
