/*
 * Options for navigating to login: pop back to an existing login entry, which stays because
 * inclusive is left unset, and launch single-top.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import androidx.navigation.NavOptionsBuilder

object LoginNavigate: (NavOptionsBuilder) -> Unit {

    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Page.LoginPage.route, LoginPopUpToBuilder)
        navOptionsBuilder.launchSingleTop = true
    }
}
