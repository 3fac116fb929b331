/*
 * Asks the view model to refresh; the class holds no state other than that view model.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

private class RefreshAttendance(
    private val viewModel: AttendanceViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.refresh()
    }
}
