package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.i_2
import s2.v_2

class AttendanceClassSelected(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
): (TeacherClass) -> Unit {

    /**
     * Stores the class before navigating, because AttendanceListScreen reads
     * currentAttendanceClass; the shared refresh flag starts false.
     */
    override fun invoke(teacherClass: TeacherClass) {
        viewModel.currentAttendanceClass = teacherClass
        viewModel.needRefreshClassLeaveData.value = false
        i_2.b(navHostController, Page.AttendanceListPage.route)
    }
}
