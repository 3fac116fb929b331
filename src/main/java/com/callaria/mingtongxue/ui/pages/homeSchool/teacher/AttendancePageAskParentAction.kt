/*
 * When invoked, it asks the view model to run its ask-parent step, then passes the scope and sheet
 * state to hideSheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel
import kotlinx.coroutines.CoroutineScope

class AttendancePageAskParentAction(
    private val viewModel: AttendanceViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit{
    override fun invoke() {
        viewModel.askParent()
        // Hiding comes second, so the request is always started before the sheet closes.
        hideSheet(scope, modalBottomSheetState)
    }
}
