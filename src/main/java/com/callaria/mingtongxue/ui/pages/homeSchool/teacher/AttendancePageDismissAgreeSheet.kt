/*
 * Dismisses the agree sheet by clearing the view model's attendance sheet flag; nothing is
 * approved here.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

class AttendancePageDismissAgreeSheet(
    private val viewModel: AttendanceViewModel
)  : () -> Unit {
    override fun invoke() {
        viewModel.showAttendanceSheet = false
    }
}
