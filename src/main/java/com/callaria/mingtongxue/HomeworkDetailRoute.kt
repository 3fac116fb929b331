/*
 * Composable route for homework detail. It builds the page from view model fields rather than
 * route arguments: homeWorkIsTeacher, currentHomeWorkId and both homework list refresh flags.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.HomeworkDetailPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class HomeworkDetailRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both refresh flags go in whatever the role. They are the same objects the teacher list
        // route and the student list route hold.
        HomeworkDetailPage(
            isTeacher = viewModel.homeWorkIsTeacher,
            detailId = viewModel.currentHomeWorkId,
            needRefreshStudentHomeworkList = viewModel.needRefreshStudentHomeworkList,
            needRefreshTeacherHomeworkList = viewModel.needRefreshTeacherHomeworkList,
            onBackClicked = HomeworkDetailBackClick(navHostController),
        )
    }
}
