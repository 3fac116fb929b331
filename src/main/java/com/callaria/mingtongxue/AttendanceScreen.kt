package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.AttendancePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class AttendanceScreen(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {

    /**
     * needRefreshClassLeaveData is the same flag AttendanceListScreen passes as needRefreshList;
     * AttendanceClassSelected sets it false before opening that list.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: d_2) {
        AttendancePage(
            currentAttendanceClassData = viewModel.currentAttendanceClassData,
            needRefreshClassLeaveData = viewModel.needRefreshClassLeaveData,
            onBack = AttendanceBack(navHostController),
            onItemClick = AttendanceClassSelected(viewModel, navHostController)
        )
    }
}
