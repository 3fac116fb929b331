/*
 * Wraps backStack as a no-argument callback bound to one NavHostController.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class MainAppBackAction(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
