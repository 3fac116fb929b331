/*
 * Clears focus, waits 200 ms, selects DS_R_Sheet in the view model and then asks the bottom sheet
 * to open.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterialApi::class)
suspend fun selectDsRSheetEffect(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    delay(200L)
    // The selection is made before show(), so the view model already holds DS_R_Sheet when the
    // sheet begins to open.
    viewModel.selectSheet(sheet = OptometrySheet.DS_R_Sheet)
    modalBottomSheetState.show()
}
