/*
 * Handles a tap on a leave's step. Only a Default step calls onRevokeClicked with this leave's
 * data.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.data.TeacherLeaveData
import com.callaria.mingtongxue.utils.showToast

internal class RevokeStepAction(
    private val onRevokeClicked: (LeaveData) -> Unit,
    private val data: TeacherLeaveData
) : (LeaveStep) -> Unit {
    override fun invoke(it: LeaveStep) {
        // Agree, Disagree and Revoked steps only show a toast saying that the teacher agreed, the
        // teacher refused or the parent revoked. Any other step does nothing.
        if (it == LeaveStep.Default) {
            onRevokeClicked(data.leaveData)
        } else if (it == LeaveStep.Agree) {
            showToast("老师同意")
        } else if (it == LeaveStep.Disagree) {
            showToast("老师拒绝")
        } else if (it == LeaveStep.Revoked) {
            showToast("家长撤销")
        }
    }
}
