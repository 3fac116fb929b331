/*
 * Composable route entry that renders AskForLeavePage from state held in MingViewModel: the shared
 * student-leave refresh flag, plus the child and the date-time for the leave request.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.student.AskForLeavePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AskForLeaveScreen(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The child and date-time are read from the view model, not from navBackStackEntry, so
        // currentLeaveChild and currentLeaveDateTime must be set before this route is opened.
        AskForLeavePage(
            needRefreshStudentLeaveList = viewModel.needRefreshStudentLeaveList,
            child = viewModel.currentLeaveChild,
            dateTime = viewModel.currentLeaveDateTime,
            onBackClicked = BackStackAction(navHostController)
        )
    }
}
