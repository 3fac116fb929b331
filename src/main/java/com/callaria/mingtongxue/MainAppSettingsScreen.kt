package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.mine.SettingsPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import s2.NavBackStackEntry
import s2.NavHostController
import s2.NavHelper

/**
 * Content for the settings destination. The class itself is the composable lambda a nav host
 * expects, (AnimatedContentScope, NavBackStackEntry) -> Unit, and neither argument is read.
 */
private class MainAppSettingsScreen(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
    private val watchManagerViewModel: WatchManagerViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scopeAnimatedContentScope: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        SettingsPage(
            onBackClick = {
                backStack(navHostController = navHostController)
            },
            onUserInfoClick = {
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.UserInfoPage.route
                )
            },
            onAccountClick = {
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.UserAccountPage.route
                )
            },
            onStudentsNoticeClick = {
                viewModel.refreshChildren()
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.StudentsNoticeSettingsPage.route
                )
            },
            onPrivacyPolicyClick = {
                goWebViewPage(
                    navHostController = navHostController,
                    viewModel = viewModel,
                    type = 0
                )
            },
            onSubscriptionAgreementClick = {
                goWebViewPage(
                    navHostController = navHostController,
                    viewModel = viewModel,
                    type = 1
                )
            },
            onAboutClick = {
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.AboutUsPage.route
                )
            },
            onFeedbackClick = {
                NavHelper.navigate(
                    navHostController = navHostController,
                    Page.FeedbackSettingPage.route
                )
            },
            onLogoutClick = {
                logout()
                backLogin(navHostController = navHostController, watchManagerViewModel = watchManagerViewModel)
            }
        )
    }

    /**
     * Kept as a wrapper so both logout buttons share one call.
     */
    private fun logout() {
        AppUser.onLogout()
    }


}
