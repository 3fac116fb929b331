/*
 * Calls the view model's refresh each time the empty-list placeholder's refresh is triggered.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

internal class RefreshAction(private val viewModel: TeacherAttendanceViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refresh()
    }
}
