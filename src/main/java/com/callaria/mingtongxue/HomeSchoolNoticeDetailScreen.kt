/*
 * Composable route entry for a home-school notice detail, with every input read from
 * MingViewModel: the teacher flag, whether to open the ask list, the notice id, and the refresh
 * flags for both the student and the teacher notice lists.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.HomeSchoolNoticeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class HomeSchoolNoticeDetailScreen(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // The id and flags come from the view model, not from navBackStackEntry, so they have to
        // be set before this route is opened.
        HomeSchoolNoticeDetail(
            isTeacher = viewModel.noticeIsTeacher,
            openAskList = viewModel.noticeOpenAskList,
            detailId = viewModel.currentHomeSchoolNoticeId,
            needRefreshStudentNoticeList = viewModel.needRefreshStudentNoticeList,
            needRefreshTeacherNoticeList = viewModel.needRefreshTeacherNoticeList,
            onBackClicked = HomeSchoolNoticeDetailBack(navHostController)
        )
    }
}
