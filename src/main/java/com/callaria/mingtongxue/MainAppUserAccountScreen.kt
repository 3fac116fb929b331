/*
 * Renders the user account destination by routing each UserAccountPage row through the shared
 * NavHostController. Changing the phone, changing the password and logging off each push their own
 * route, and back pops through backStack. Logout calls AppUser.onLogout and then backLogin with
 * the controller and the WatchManagerViewModel, the same order the settings screen uses.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.mine.UserAccountPage
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class MainAppUserAccountScreen(
    private val navHostController: NavHostController,
    private val watchManagerViewModel: WatchManagerViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scopeAnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        UserAccountPage(
            onBackClicked = {
                backStack(navHostController)
            },
            onGoChangePhoneClicked = {
                navHostController.navigate(Page.ChangePhonePage.route)
            },
            onGoChangePasswordClicked = {
                navHostController.navigate(Page.ChangePasswordPage.route)
            },
            onGoLogoffClicked = {
                navHostController.navigate(Page.LogoffPage.route)
            },
            onLogout = {
                logout()
                backLogin(navHostController = navHostController, watchManagerViewModel = watchManagerViewModel)
            }
        )
    }

    /**
     * Called before backLogin, so AppUser.onLogout completes before navigation moves to login.
     */
    private fun logout() {
        AppUser.onLogout()
    }

}
