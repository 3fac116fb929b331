/*
 * Renders the settings destination by giving SettingsPage one callback per row, and each callback
 * navigates the shared NavHostController to a route or runs a step first. The student push row
 * calls refreshChildren on the MingViewModel before navigating to the notice settings page. The
 * privacy policy and service agreement rows both call goWebViewPage, passing 0 and 1 respectively.
 * Logout clears the user through AppUser.onLogout and then calls backLogin with the controller and
 * the WatchManagerViewModel.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.ui.pages.mine.SettingsPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class MainAppSettingsScreen(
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
            onBackClicked = UserInfoBackClick(navHostController),
            onUserInfoClicked = UserInfoNavigateClick(navHostController),
            onUserAccountClicked = {
                navHostController.navigate(Page.UserAccountPage.route)
            },
            onStudentPushClicked = {
                viewModel.refreshChildren()
                navHostController.navigate(Page.StudentsNoticeSettingsPage.route)
            },
            onPrivacyPolicyClicked = {
                goWebViewPage(navHostController, viewModel, 0)
            },
            onUserServiceAgreementClicked = {
                goWebViewPage(navHostController, viewModel, 1)
            },
            onAboutUsClicked = {
                navHostController.navigate(Page.AboutUsPage.route)
            },
            onFeedbackSettingClicked = {
                navHostController.navigate(Page.FeedbackSettingPage.route)
            },
            onLogout = {
                logout()
                backLogin(navHostController = navHostController, watchManagerViewModel = watchManagerViewModel)
            }
        )
    }

    /**
     * Runs inside onLogout before backLogin, so AppUser.onLogout has finished before navigation
     * leaves this screen.
     */
    private fun logout() {
        AppUser.onLogout()
    }


}
