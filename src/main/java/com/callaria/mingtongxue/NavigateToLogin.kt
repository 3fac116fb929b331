package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import s2.v_2

class NavigateToLogin(private val navHostController: v_2): () -> Unit {

    /**
     * Order matters: backStack runs first, then the login route opens with LoginNavigate.
     */
    override fun invoke() {
        backStack(navHostController)
        navHostController.a(Page.LoginPage.route, LoginNavigate)
    }
}
