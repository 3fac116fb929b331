/*
 * Routes to KefuPage, passing it the URL held in MingViewModel.kefuUrl and a back action that pops
 * the navigation stack.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.store.KefuPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppKefuRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The trailing lambda is the page's back callback.
        KefuPage(viewModel.kefuUrl) { backStack(navHostController) }
    }
}
