/*
 * Handles the teacher's approval tap: it calls approveLeave on the view model, raises the class
 * leave refresh flag, then hides the bottom sheet in the given scope.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

import kotlinx.coroutines.CoroutineScope

private class ApproveLeaveAction(
    private val viewModel: TeacherAttendanceViewModel,
    private val needRefreshClassLeaveData: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        viewModel.approveLeave()
        // Set before the sheet hides, so the refresh is already flagged when the sheet closes.
        needRefreshClassLeaveData.value = true
        hideSheet(scope, modalBottomSheetState)
    }
}
