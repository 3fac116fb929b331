/*
 * No-argument click handler that passes its stored navigation controller to goLoginPage.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

internal class SplashLoginClick(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        goLoginPage(navHostController)
    }
}
