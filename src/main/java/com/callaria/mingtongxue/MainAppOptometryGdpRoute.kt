/*
 * Composable body of the Gdp route that shows OptometryGdpPage with the string held in
 * viewModel.gdpData, which MainAppOptometryRecordsGdp writes before navigating here. The enter
 * button moves on to the optometry entering route, and back goes through backStack.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.OptometryGdpPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppOptometryGdpRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) {
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        OptometryGdpPage(
            gdp = viewModel.gdpData,
            onEnterClick = MainAppGdpEnter(navHostController),
            onBackClickAgain = MainAppGdpBack(navHostController),
        )
    }
}
