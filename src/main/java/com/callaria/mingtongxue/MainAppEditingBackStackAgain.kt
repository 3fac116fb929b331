/*
 * Wraps backStack as the onBackClickAgain callback of the optometry editing route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class MainAppEditingBackStackAgain(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
