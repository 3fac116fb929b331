/*
 * Builds WatchManagerPage from the watch view model plus three click handler objects, each made
 * here from the navigation controller and, for store and add student, MingViewModel.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.watch.WatchManagerPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class MainAppWatchManagerRoute(
    private val watchManagerViewModel: WatchManagerViewModel,
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The handlers are passed by position, so their order must match WatchManagerPage's
        // parameters: back, store, then add student. New handler objects are built on every
        // recomposition.
        WatchManagerPage(
            watchManagerViewModel,
            WatchManagerBackClick(navHostController),
            WatchManagerStoreClick(navHostController, viewModel),
            WatchManagerAddStudentClick(viewModel, navHostController)
        )
    }
}
