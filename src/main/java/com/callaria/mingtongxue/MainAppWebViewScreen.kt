/*
 * Renders the web view destination and takes its content from whichWebView on the shared
 * MingViewModel rather than from the back stack entry. That value must therefore be set before
 * navigating here. Back pops the stack through backStack.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.common.WebViewPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class MainAppWebViewScreen(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scopeAnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        WebViewPage(
            whichWebView = viewModel.whichWebView,
            onBackClicked = {
                backStack(navHostController)
            }
        )
    }
}
