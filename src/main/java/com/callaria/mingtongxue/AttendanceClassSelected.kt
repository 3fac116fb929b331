package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.ClassLeaveData
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class AttendanceClassSelected(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
): (ClassLeaveData?) -> Unit {

    /**
     * Stores the class before navigating, because AttendanceListScreen reads
     * currentAttendanceClass; the shared refresh flag starts false. The page passes its current
     * class, null before one is loaded (then an empty class is stored).
     */
    override fun invoke(classLeaveData: ClassLeaveData?) {
        viewModel.currentAttendanceClass = classLeaveData?.teacherClass ?: TeacherClass()
        viewModel.needRefreshClassLeaveData.value = false
        navHostController.navigate(Page.AttendanceListPage.route)
    }
}
