package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.student.AskForLeavePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class AskForLeaveScreen(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {

    /**
     * Both arguments go unused; the child, date and refresh flag are read from viewModel, so they
     * must be set before this route opens.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: d_2) {
        AskForLeavePage(
            needRefreshList = viewModel.needRefreshStudentLeaveList,
            currentSelectedChild = viewModel.currentLeaveChild,
            selectDateTime = viewModel.currentLeaveDateTime,
            onBack = AskForLeaveBackAction(navHostController)
        )
    }
}
