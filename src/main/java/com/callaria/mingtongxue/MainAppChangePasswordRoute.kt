/*
 * Wraps ChangePasswordPage as a navigation destination: invoke renders the page and maps its two
 * callbacks onto the shared NavHostController, either popping the back stack or logging the user
 * out and returning to the login route.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.account.ChangePasswordPage
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class MainAppChangePasswordRoute(
    private val navHostController: NavHostController,
    private val watchManagerViewModel: WatchManagerViewModel
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ChangePasswordPage(
            onBackClicked = { backStack(navHostController) },
            onLogout = {
                AppUser.onLogout()
                backLogin(navHostController, watchManagerViewModel)
            }
        )
    }
}
