/*
 * Builds the options for navigating to the main page.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavOptionsBuilder
import com.callaria.mingtongxue.ui.pages.Page

internal object MainPageNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(navOptionsBuilder: NavOptionsBuilder) {
        navOptionsBuilder.popUpTo(Page.MainPage.route) {
        }

        // This avoids a duplicate top copy.
        navOptionsBuilder.launchSingleTop = true
    }
}
