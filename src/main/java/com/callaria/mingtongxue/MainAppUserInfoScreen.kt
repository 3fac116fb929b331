/*
 * Renders the user info destination with only a back callback, built by MainAppBackAction on the
 * shared NavHostController. The animation scope and back stack entry passed in are not read.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.mine.UserInfoPage
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class MainAppUserInfoScreen(
    private val navHostController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scopeAnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        UserInfoPage(
            onBackClicked = MainAppBackAction(navHostController),
        )
    }
}
