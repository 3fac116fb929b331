package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.student.LeaveListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class LeaveListRoute(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: d_2
    ) {
        // Picking an item opens the leave request page for that item's child, not currentChild,
        // and passes null as the final argument.
        LeaveListPage(
            currentChild = viewModel.currentChild,
            isToGetNewData = viewModel.needRefreshStudentLeaveList,
            onAction0 = null,
            onAction1 = { item -> goAskForLeavePage(navHostController, viewModel, item.child, null) },
            onAction2 = { },
            onAction3 = { backStack(navHostController) }
        )
    }
}
