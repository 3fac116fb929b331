package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.account.RegisterPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class RegisterRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The phone number lives in the view model, so onPnChanged writes each edit back to
        // registerPn and the page reads it from there on the next composition.
        RegisterPage(
            pn = viewModel.registerPn,
            onBackClicked = StartBack(navHostController),
            onGoLoginClicked = NavigateToLogin(navHostController),
            onAutoLogin = EnterMainPage(navHostController, viewModel),
            onGoWebView = OpenWebViewPage(navHostController, viewModel),
            onGoOneStepLogin = MainAppLoginOneStepTag,
            onPnChanged = { newPhoneNumber -> viewModel.registerPn = newPhoneNumber }
        )
    }
}
