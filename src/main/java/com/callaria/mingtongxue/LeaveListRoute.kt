/*
 * Shows the student leave list for the view model's current child, together with its refresh flag.
 * Taps on a leave item go to the ask-for-leave page.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.student.LeaveListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class LeaveListRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // goAskForLeavePage receives the tapped item's own child rather than currentChild, along
        // with the same controller and view model. The last argument is passed as null.
        LeaveListPage(
            child = viewModel.currentChild,
            needRefreshStudentLeaveList = viewModel.needRefreshStudentLeaveList,
            onStudentLeaveClicked = { item -> goAskForLeavePage(navHostController, viewModel, item.child, null) },
            onRefreshLeaveList = { },
            onBackClicked = { backStack(navHostController) }
        )
    }
}
