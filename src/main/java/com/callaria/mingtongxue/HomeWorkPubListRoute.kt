/*
 * Composable route for the teacher's published homework list. It hands the page
 * needRefreshTeacherHomeworkList, the same flag HomeworkDetailRoute receives. It wires four
 * actions: publishing for a class, opening a homework detail, opening SubDetailPage for a class
 * id, and going back. Each callback is one of the small click classes that share this view model
 * and controller.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.HomeWorkPubListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class HomeWorkPubListRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The page's needRefreshTeacherNoticeData parameter receives the homework list flag here,
        // not the notice list flag.
        HomeWorkPubListPage(
            needRefreshTeacherNoticeData = viewModel.needRefreshTeacherHomeworkList,
            onNoticeClicked = HomeWorkPubListPublishClick(viewModel, navHostController),
            onGoHomeSchoolNoticeDetailClicked = HomeWorkPubListDetailClick(viewModel, navHostController),
            onBackClicked = HomeWorkPubListBackClick(navHostController),
            onGoSubDetailClicked = HomeWorkPubListSubDetailClick(viewModel, navHostController),
        )
    }
}
