/*
 * Callback for the Gdp page's onEnterClick that navigates to the OptometryEnteringPage route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page

class MainAppGdpEnter(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        navHostController.navigate(Page.OptometryEnteringPage.route)
    }
}
