package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherMyCommentPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class TeacherMyCommentRoute(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: d_2
    ) {
        // currentClassId holds whatever the comment list stored on its last class click, and it is
        // passed through unchecked.
        TeacherMyCommentPage(
            currentClass = viewModel.currentClassId,
            onAction0 = null,
            onBack = { backStack(navHostController) }
        )
    }
}
