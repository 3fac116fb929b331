/*
 * Suspending helper that, after a 200 ms pause, selects the end-time sheet in the view model and
 * then shows the modal sheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.viewmodel.AskLeaveSheet
import com.callaria.mingtongxue.viewmodel.ParentAskForLeaveViewModel
import kotlinx.coroutines.delay

suspend fun showEndTimeSheet(
    viewModel: ParentAskForLeaveViewModel,
    modalBottomSheetState: androidx.compose.material.ModalBottomSheetState
) {
    delay(200)
    // The sheet is selected before show runs, so the end-time sheet is already chosen when it
    // opens.
    viewModel.selectSheet(AskLeaveSheet.EndTimeSheet)
    modalBottomSheetState.show()
}
