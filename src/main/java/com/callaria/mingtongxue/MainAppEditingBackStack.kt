/*
 * Wraps backStack as the onBackClick callback of the optometry editing route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class MainAppEditingBackStack(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
