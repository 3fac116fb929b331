/*
 * Wraps backStack as the onBackClick callback of the optometry entering route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class MainAppEnteringBackStack(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
