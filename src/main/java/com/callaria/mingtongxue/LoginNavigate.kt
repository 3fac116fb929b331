package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import s2.z

/**
 * Options block for NavigateToLogin; the route it passes is the login route.
 */
object LoginNavigate: (z) -> Unit {

    override fun invoke(navOptionsBuilder: z) {
        navOptionsBuilder.b(Page.LoginPage.route, LoginPopUpToBuilder)
        navOptionsBuilder.b = true
    }
}
