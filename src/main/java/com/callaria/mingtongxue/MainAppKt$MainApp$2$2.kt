package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.SplashPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SplashRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // onUpdateClick and onStartClick both reach goMainPage, and only update calls getAppUpdate
        // first. onAllFinish closes the activity if one is set, and onPageFinish forwards its Int
        // to goWebViewPage.
        SplashPage(
            onUpdateClick = {
                viewModel.getAppUpdate()
                goMainPage(navHostController, viewModel)
            },
            onLoginClick = {
                goLoginPage(navHostController)
            },
            onStartClick = {
                goMainPage(navHostController, viewModel)
            },
            onAllFinish = {
                App.activity?.finish()
            },
            onPageFinish = { navigateTo ->
                goWebViewPage(navHostController, viewModel, navigateTo)
            },
        )
    }
}
