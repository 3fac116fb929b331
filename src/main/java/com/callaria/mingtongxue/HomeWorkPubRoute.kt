/*
 * Composable destination for the homework publishing page. It passes HomeWorkPubPage the teacher
 * class stored in the view model and the shared refresh flag, and wraps the controller in a back
 * action.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.HomeWorkPubPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class HomeWorkPubRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) {
    /**
     * scope and entry are never read, so the page's inputs come only from the view model.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // currentTeacherClass is whatever the class-selection callback stored before navigating.
        // The same needRefreshTeacherHomeworkList also goes to HomeWorkPubListPage and
        // HomeworkDetailPage.
        HomeWorkPubPage(
            needRefreshTeacherHomeWorkList = viewModel.needRefreshTeacherHomeworkList,
            teacherClass = viewModel.currentTeacherClass,
            onBackClicked = HomeWorkPubRouteBackClick(navHostController),
        )
    }
}
