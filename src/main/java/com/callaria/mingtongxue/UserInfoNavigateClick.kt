/*
 * No-argument click handler that navigates its stored controller to the user info page route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page

internal class UserInfoNavigateClick(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(Page.UserInfoPage.route)
    }
}
