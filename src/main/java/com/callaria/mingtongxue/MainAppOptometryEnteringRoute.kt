/*
 * Composable body of the optometry entering route. It shows the same OptometryEnteringPage as the
 * editing route but passes no professionalItem, leaving that parameter at its default.
 * MainAppGdpEnter navigates here, and each callback is an entering-specific wrapper.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.OptometryEnteringPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppOptometryEnteringRoute(private val navHostController: NavHostController, private val viewModel: MingViewModel) {
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        OptometryEnteringPage(
            onBackClick = MainAppEnteringBackStack(navHostController),
            onBackClickAgain = MainAppEnteringBackStackAgain(navHostController),
            onWebViewClick = MainAppEnteringWebView(navHostController, viewModel),
        )
    }
}
