/*
 * Shows the teacher's own comments for the class id that the comment list stored in the view model
 * before navigating here.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherMyCommentPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TeacherMyCommentRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // classId is read from the view model on each composition, not from backStackEntry
        // arguments.
        TeacherMyCommentPage(
            classId = viewModel.currentClassId,
            onBackClicked = { backStack(navHostController) }
        )
    }
}
