/*
 * Prepares the view model and then opens the approval bottom sheet for the leave that was tapped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

import kotlinx.coroutines.CoroutineScope

private class ShowApprovalSheetAction(
    private val viewModel: TeacherAttendanceViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (LeaveData) -> Unit {
    override fun invoke(leaveData: LeaveData) {
        // Called before showSheet, so the view model gets this leave with LeaveStep.Default before
        // the sheet appears.
        viewModel.willApproveLeave(leaveData, LeaveStep.Default)
        showSheet(scope, modalBottomSheetState)
    }
}
