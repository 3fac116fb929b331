/*
 * Same shape as the VIP route but for VipTestPage: invoke renders the page and wires its single
 * callback to backStack on the held NavHostController.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.vip.VipTestPage

class MainAppVipTestRoute(
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        VipTestPage { backStack(navHostController) }
    }
}
