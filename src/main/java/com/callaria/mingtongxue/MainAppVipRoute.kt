/*
 * Composes VipPage as a navigation destination whose only callback pops the back stack of the held
 * NavHostController.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.vip.VipPage

class MainAppVipRoute(
    private val navHostController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        VipPage { backStack(navHostController) }
    }
}
