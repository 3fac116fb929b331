/*
 * Runs the same steps as the ACD R helper but for the K2 R sheet: drop focus, pause 200 ms, select
 * the sheet, then show it.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.delay

@ExperimentalMaterialApi
suspend fun selectK2RSheetAndShow(
    focusManager: FocusManager,
    viewModel: OptometryEnteringViewModel,
    modalBottomSheetState: ModalBottomSheetState
) {
    focusManager.clearFocus()
    delay(200)
    // The sheet is selected before show() is called, so the selection is already in place when the
    // bottom sheet starts to open.
    viewModel.selectSheet(OptometrySheet.K2_R_Sheet)
    modalBottomSheetState.show()
}
