package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherSendCommentPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.i_2
import s2.v_2

class TeacherSendCommentRoute(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: d_2
    ) {
        // Draws no page while currentShellStudent is null. The comment list's send click sets it
        // before navigating here, so reaching this route any other way shows nothing.
        viewModel.currentShellStudent?.let { currentShellStudent ->
            TeacherSendCommentPage(
                currentShellStudent = currentShellStudent,
                onAction0 = null,
                onAction1 = {
                    i_2.b(
                        navHostController,
                        Page.TeacherCommentRecordPage.route
                    )
                },
                onBack = { backStack(navHostController) }
            )
        }
    }
}
