/*
 * Composable route entry that renders TeacherSendNoticePage for the class in currentTeacherClass
 * and passes the teacher notice-list refresh flag, the same one HomeSchoolNoticeDetailScreen
 * receives.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherSendNoticePage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TeacherSendNoticeScreen(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // currentTeacherClass is read from the view model during composition, so it must be set
        // before this route opens.
        TeacherSendNoticePage(
            needRefreshTeacherNoticeList = viewModel.needRefreshTeacherNoticeList,
            teacherClass = viewModel.currentTeacherClass,
            onBackClicked = TeacherSendNoticeBack(navHostController)
        )
    }
}
