/*
 * Composable route body for the login screen that builds LoginPage and wires each of its callbacks
 * to a small callable class sharing this route's view model and controller. The callback objects
 * are created anew on every recomposition. The one-step login handler is a singleton object rather
 * than a new instance.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.account.LoginPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppLoginRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) {
    @Composable fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        LoginPage(
            onLoginSuccess = MainAppLoginAppUpdate(viewModel, navHostController),
            onForgetPasswordClicked = MainAppLoginForgotPhone(viewModel, navHostController),
            onRegisterClicked = MainAppLoginRegisterPhone(viewModel, navHostController),
            onGoWebView = MainAppLoginWebView(navHostController, viewModel),
            onGoOneStepLogin = MainAppLoginOneStepTag,
        )
    }
}
