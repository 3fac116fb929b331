/*
 * Forgot-password callback that stores the entered phone in viewModel.forgotPhone and then
 * navigates to ForgotPasswordPage.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppLoginForgotPhone(private val viewModel: MingViewModel, private val navHostController: NavHostController) : (String) -> Unit {
    override fun invoke(phone: String) {
        // Written before navigate, so the value is already in place when the new route is shown.
        viewModel.forgotPhone = phone
        navHostController.navigate(Page.ForgotPasswordPage.route)
    }
}
