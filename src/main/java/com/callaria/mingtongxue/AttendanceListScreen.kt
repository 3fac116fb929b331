/*
 * Composable route entry that shows AttendanceListPage for the class in currentAttendanceClass,
 * which AttendanceClassSelected stores just before navigating here, and shares the class-leave
 * refresh flag with AttendanceScreen.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.AttendanceListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AttendanceListScreen(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // If AttendancePage had no class loaded when the list was opened, AttendanceClassSelected
        // stored an empty TeacherClass, and the page receives that as is.
        AttendanceListPage(
            needRefreshClassLeaveData = viewModel.needRefreshClassLeaveData,
            currentClass = viewModel.currentAttendanceClass,
            onBackClicked = AttendanceListBack(navHostController)
        )
    }
}
