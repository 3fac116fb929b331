/*
 * Approves the leave identified by the given string through the view model, then clears the
 * attendance sheet flag.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

class AttendancePageApproveLeave(
    private val viewModel: AttendanceViewModel,
)  : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.approveLeave(it)
        viewModel.showAttendanceSheet = false
    }
}
