/*
 * Adapts backStack on the held controller into a plain () -> Unit callback.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class BackStackAction(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
