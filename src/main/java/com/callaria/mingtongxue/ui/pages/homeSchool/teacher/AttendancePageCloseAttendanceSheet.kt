/*
 * Closes the attendance sheet by setting the view model's display flag to false, with no other
 * effect.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

class AttendancePageCloseAttendanceSheet(
    private val viewModel: AttendanceViewModel
)  : () -> Unit {
    override fun invoke() {
        viewModel.showAttendanceSheet = false
    }
}
