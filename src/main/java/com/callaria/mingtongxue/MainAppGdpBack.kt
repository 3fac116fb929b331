/*
 * Wraps backStack as the onBackClickAgain callback of the Gdp route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class MainAppGdpBack(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
