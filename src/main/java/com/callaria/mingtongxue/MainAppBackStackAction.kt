/*
 * Wraps backStack on a held NavHostController as a reusable no-argument callback.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

private class MainAppBackStackAction(
    private val navHostController: NavHostController
) : () -> Unit {

    override fun invoke() {
        backStack(navHostController)
    }
}
