/*
 * Register callback that stores the entered phone in viewModel.registerPn and opens RegisterPage
 * if it is not already showing.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppLoginRegisterPhone(private val viewModel: MingViewModel, private val navHostController: NavHostController) : (String) -> Unit {
    override fun invoke(phone: String) {
        viewModel.registerPn = phone
        // A repeat call while RegisterPage is on top updates the phone but adds no duplicate
        // entry; a null current entry counts as a different route, so it navigates.
        if (navHostController.currentBackStackEntry?.destination?.route != Page.RegisterPage.route) {
            navHostController.navigate(Page.RegisterPage.route)
        }
    }
}
