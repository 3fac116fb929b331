/*
 * Composable route for the forgot-password page. It gives the page the phone kept in the view
 * model's forgotPhone and wires the back and logout buttons to ForgotPasswordBackClick and
 * ForgotPasswordLogoutClick.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.account.ForgotPasswordPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class ForgotPasswordRoute(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // scope and entry are not read, so the phone must already be in forgotPhone before this
        // route is opened.
        ForgotPasswordPage(
            forgotPhone = viewModel.forgotPhone,
            onBackClicked = ForgotPasswordBackClick(navHostController),
            onLogout = ForgotPasswordLogoutClick(navHostController),
        )
    }
}
