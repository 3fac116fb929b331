/*
 * Composable route entry for AttendancePage, fed the class data held in
 * currentAttendanceClassData. Its back button goes through AttendanceBack, and the go-to-list
 * action runs AttendanceClassSelected, which stores the chosen class in the view model and then
 * navigates to the attendance list route.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.AttendancePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AttendanceScreen(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {

    /**
     * needRefreshClassLeaveData is the same flag AttendanceListScreen passes to its page;
     * AttendanceClassSelected sets it false before opening that list.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Both callbacks are rebuilt on each recomposition and carry only this screen's view model
        // and controller.
        AttendancePage(
            classData = viewModel.currentAttendanceClassData,
            needRefreshClassLeaveData = viewModel.needRefreshClassLeaveData,
            onBackClicked = AttendanceBack(navHostController),
            onGoAttendanceListClicked = AttendanceClassSelected(viewModel, navHostController)
        )
    }
}
