/*
 * Callback that first calls backStack, then navigates to the login route using the LoginNavigate
 * options.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import androidx.navigation.NavHostController

class NavigateToLogin(private val navHostController: NavHostController): () -> Unit {

    override fun invoke() {
        backStack(navHostController)
        navHostController.navigate(Page.LoginPage.route, LoginNavigate)
    }
}
