package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.child.StudentsNoticeSettingsPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.NavBackStackEntry
import s2.NavHostController

private class MainAppStudentsNoticeScreen(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scopeAnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        StudentsNoticeSettingsPage(
            onBackClick = {
                backStack(navHostController = navHostController)
            },
            studentsClick = {
                goAddStudent(
                    viewModel = viewModel,
                    navHostController = navHostController
                )
                viewModel.needRefreshChildren = true
            },
            dateRefresh = {
                viewModel.needRefreshNoticeData.value = true
            }
        )
    }
}
