/*
 * Drops the current focus, pauses 200 ms, marks DA_R_Sheet as the selected sheet in the view
 * model, and then opens the modal bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun selectDaRSheetEffect(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    // delay can be cancelled, so if the caller's coroutine is cancelled during this pause, nothing
    // is selected or shown.
    delay(200L)
    viewModel.selectSheet(sheet = OptometrySheet.DA_R_Sheet)
    modalBottomSheetState.show()
}
