package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.SplashPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import com.callaria.mingtongxue.viewmodel.PrivacyPolicyWebView
import com.callaria.mingtongxue.viewmodel.UserServiceAgreementWebView

internal class SplashRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // onGoMain and onNewUser both reach goMainPage, and only onGoMain calls getAppUpdate
        // first. onCloseApp closes the activity if one is set, and onGoWebView turns the tapped
        // agreement's name into the web view number for goWebViewPage.
        SplashPage(
            onGoMain = SplashUpdateClick(viewModel, navHostController),
            onGoLogin = SplashLoginClick(navHostController),
            onNewUser = SplashMainClick(navHostController, viewModel),
            onCloseApp = SplashFinishClick,
            onGoWebView = {
                SplashWebViewClick(navHostController, viewModel)(
                    if (it == "用户服务协议") UserServiceAgreementWebView else PrivacyPolicyWebView
                )
            },
        )
    }
}
