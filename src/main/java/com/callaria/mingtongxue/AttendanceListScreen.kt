package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.AttendanceListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class AttendanceListScreen(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {

    /**
     * The class comes from viewModel.currentAttendanceClass, written by AttendanceClassSelected
     * just before this route opens; navBackStackEntry is unused.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: d_2) {
        AttendanceListPage(
            needRefreshList = viewModel.needRefreshClassLeaveData,
            currentClassLeaveData = viewModel.currentAttendanceClass,
            onBack = AttendanceListBack(navHostController)
        )
    }
}
