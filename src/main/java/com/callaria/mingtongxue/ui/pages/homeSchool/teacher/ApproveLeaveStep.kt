/*
 * Handles the leave step a teacher picks for one leave request. Agree and Disagree pass the
 * request's leave data and the chosen step to the view model, then request focus after a short
 * pause on the given scope. Default and Revoked only show a toast.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.ui.focus.FocusRequester

import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.data.TeacherLeaveData
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ApproveLeaveStep(
    private val viewModel: AttendanceViewModel,
    private val data: TeacherLeaveData,
    private val scope: CoroutineScope,
    private val requester: FocusRequester
) : Function1<LeaveStep, Unit> {
    override fun invoke(leaveStep: LeaveStep) {
        when (leaveStep) {
            // Default shows the teacher-revoked toast and sends nothing to the view model.
            LeaveStep.Default -> showToast("老师撤销")
            LeaveStep.Agree -> {
                viewModel.willApproveLeave(
                    data.leaveData,
                    LeaveStep.Agree
                )
                // The 300 ms wait runs in a coroutine, so invoke returns at once, and focus is
                // requested only after willApproveLeave has been called.
                scope.launch {
                    delay(300)// 延迟后再请求焦点
                    requester.requestFocus()
                }
            }

            LeaveStep.Disagree -> {
                viewModel.willApproveLeave(
                    data.leaveData,
                    LeaveStep.Disagree
                )
                scope.launch {
                    delay(300)// 延迟后再请求焦点
                    requester.requestFocus()
                }
            }

            LeaveStep.Revoked -> showToast("家长撤销")
        }
    }
}
