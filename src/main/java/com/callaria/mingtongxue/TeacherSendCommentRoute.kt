/*
 * Shows the comment-sending page for the student picked on the comment list, with a link onward to
 * the comment-record page.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.TeacherSendCommentPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class TeacherSendCommentRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // If currentShellStudent is null, the let block is skipped and this destination composes
        // nothing. Otherwise the non-null student goes to the page, whose record button navigates
        // to TeacherCommentRecordPage without passing any selection.
        viewModel.currentShellStudent?.let { currentShellStudent ->
            TeacherSendCommentPage(
                student = currentShellStudent,
                onGoCommentRecordClicked = {
                    navHostController.navigate(Page.TeacherCommentRecordPage.route)
                },
                onBackClicked = { backStack(navHostController) }
            )
        }
    }
}
