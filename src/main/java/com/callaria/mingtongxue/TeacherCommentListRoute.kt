package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherCommentListPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.i_2
import s2.v_2

class TeacherCommentListRoute(
    private val navHostController: v_2,
    private val viewModel: MingViewModel
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: d_2
    ) {
        // Each click stores its selection in the view model before navigating, because the target
        // routes read currentClassId or currentShellStudent from there rather than from route
        // arguments.
        TeacherCommentListPage(
            onAction0 = null,
            onBack = { backStack(navHostController) },
            onClassTableClick = { item ->
                viewModel.currentClassId = item
                i_2.b(
                    navHostController,
                    Page.TeacherMyCommentPage.route
                )
            },
            onSendCommentClick = { student ->
                viewModel.currentShellStudent = student
                i_2.b(
                    navHostController,
                    Page.TeacherSendCommentPage.route
                )
            }
        )
    }
}
