package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.account.ForgotPasswordPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import kotlin.jvm.internal.Lambda

internal class MainAppKt_MainApp_2_5(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Lambda<Unit>(4) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // phone is read from forgotPhone, which must be set before navigating here. onBack only
        // leaves, while onLogout calls AppUser.onLogout first, then leaves.
        ForgotPasswordPage(
            phone = viewModel.forgotPhone,
            onBack = {
                backStack(navHostController)
            },
            onLogout = {
                AppUser.onLogout()
                backStack(navHostController)
            },
        )
    }
}
