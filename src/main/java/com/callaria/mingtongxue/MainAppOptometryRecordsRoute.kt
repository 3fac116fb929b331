/*
 * Composable body of the optometry records route that wires OptometryRecordsPage to three
 * callbacks. The edit and Gdp clicks each store their argument in the shared view model before
 * navigating, so the editing and Gdp routes read it from there. Back is handled by
 * OptometryRecordsBackClick.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.OptometryRecordsPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppOptometryRecordsRoute(private val navHostController: NavHostController, private val viewModel: MingViewModel) {
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        OptometryRecordsPage(
            onBackClick = OptometryRecordsBackClick(navHostController),
            onEditClick = MainAppOptometryRecordsEdit(viewModel, navHostController),
            onGdpClick = MainAppOptometryRecordsGdp(viewModel, navHostController),
        )
    }
}
