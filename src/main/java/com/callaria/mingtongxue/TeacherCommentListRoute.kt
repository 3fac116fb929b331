/*
 * Bridges the teacher comment list to two follow-up pages. Before each navigate call, it hands the
 * chosen class id or student over through the shared view model instead of route arguments.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherCommentListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TeacherCommentListRoute(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Each callback writes its selection into the view model first, so it is already set when
        // navigation happens. The my-comment and send-comment routes read currentClassId and
        // currentShellStudent from that same view model when they compose.
        TeacherCommentListPage(
            onBackClicked = { backStack(navHostController) },
            onGoMyCommentClicked = { item ->
                viewModel.currentClassId = item
                navHostController.navigate(Page.TeacherMyCommentPage.route)
            },
            onGoSendTeacherCommentClicked = { student ->
                viewModel.currentShellStudent = student
                navHostController.navigate(Page.TeacherSendCommentPage.route)
            }
        )
    }
}
