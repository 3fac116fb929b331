/*
 * Renders the student notice settings destination. Back pops the stack through backStack, adding a
 * student goes through AddStudentClick built from the view model and controller, and any vision
 * notice change sets needRefreshNoticeData to true on the shared MingViewModel.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.StudentsNoticeSettingsPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class MainAppStudentsNoticeScreen(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scopeAnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // A notice change only raises a flag here, and the reload is left to code that reads
        // needRefreshNoticeData.
        StudentsNoticeSettingsPage(
            onBackClicked = {
                backStack(navHostController)
            },
            onAddStudentClicked = AddStudentClick(viewModel, navHostController),
            onVisionNoticeChanged = {
                viewModel.needRefreshNoticeData.value = true
            }
        )
    }
}
