/*
 * Starts the view model's class lookup for the teacher each time it is invoked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

class AttendancePageFindClassesAction (
    private val viewModel: AttendanceViewModel
)  : () -> Unit {
    override fun invoke() {
        viewModel.findTeacherClasses()
    }
}
