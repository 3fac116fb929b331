package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.pages.account.RegisterPage
import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.d_2
import s2.v_2

class RegisterRoute(
    private val viewModel: MingViewModel,
    private val navHostController: v_2
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: d_2
    ) {
        // The phone number lives in the view model, so onAction6 writes each edit back to
        // registerPn and the page reads it from there on the next composition.
        RegisterPage(
            currentPhoneNumber = viewModel.registerPn,
            onAction0 = null,
            onAction1 = registerAction1(navHostController),
            onAction2 = registerAction2(navHostController),
            onAction3 = registerAction3(navHostController, viewModel),
            onAction4 = registerAction4(navHostController, viewModel),
            onAction5 = { isGranted -> d4.b_2.a(isGranted, "tag_in_one_step_login") },
            onAction6 = { newPhoneNumber -> viewModel.registerPn = newPhoneNumber }
        )
    }
}
