/*
 * Suspending action that opens the DA_L wheel sheet. It clears focus, waits 200 ms, selects the
 * sheet in the view model and then shows the bottom sheet, suspending until show returns.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.OptometryEnteringViewModel
import com.callaria.mingtongxue.viewmodel.OptometrySheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class WheelDaLSheetAction(
    private val focusManager: FocusManager,
    private val viewModel: OptometryEnteringViewModel,
    private val modalBottomSheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        focusManager.clearFocus()
        delay(200L)
        // The sheet is selected before show is called, so the view model already names DA_L when
        // the bottom sheet starts opening.
        viewModel.selectSheet(OptometrySheet.DA_L_Sheet)
        modalBottomSheetState.show()
    }
}
