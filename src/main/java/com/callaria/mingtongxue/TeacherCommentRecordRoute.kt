/*
 * Composable route for one student's teacher comment records. It takes the student from
 * currentShellStudent instead of from route arguments.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherCommentRecordPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class TeacherCommentRecordRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // If currentShellStudent is null, nothing is drawn, which leaves an empty screen with no
        // back button. The field has to be set before navigating here.
        viewModel.currentShellStudent?.let { student ->
            TeacherCommentRecordPage(
                student = student,
                onBackClicked = { backStack(navHostController) },
            )
        }
    }
}
