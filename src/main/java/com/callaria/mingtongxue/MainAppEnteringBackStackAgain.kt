/*
 * Wraps backStack as the onBackClickAgain callback of the optometry entering route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class MainAppEnteringBackStackAgain(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
