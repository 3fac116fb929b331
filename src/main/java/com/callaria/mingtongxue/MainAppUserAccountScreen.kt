package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.mine.UserAccountPage
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import s2.NavBackStackEntry
import s2.NavHostController
import s2.NavHelper

/**
 * Content for the account destination. The phone, password and logoff actions each push a separate
 * route.
 */
private class MainAppUserAccountScreen(
    private val navHostController: NavHostController,
    private val watchManagerViewModel: WatchManagerViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scopeAnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        UserAccountPage(
            onBackClick = {
                backStack(navHostController = navHostController)
            },
            onChangePhoneClick = {
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.ChangePhonePage.route
                )
            },
            onChangePasswordClick = {
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.ChangePasswordPage.route
                )
            },
            onLogoffClick = {
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.LogoffPage.route
                )
            },
            onLogoutClick = {
                logout()
                backLogin(navHostController = navHostController, watchManagerViewModel = watchManagerViewModel)
            }
        )
    }

    /**
     * Logout goes through AppUser.onLogout, the same call the settings page makes.
     */
    private fun logout() {
        AppUser.onLogout()
    }

}
