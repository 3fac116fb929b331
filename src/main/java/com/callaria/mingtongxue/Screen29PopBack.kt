package com.callaria.mingtongxue

import androidx.navigation.NavHostController

/**
 * Back action that hands the stored controller to backStack on each call.
 */
class Screen29PopBack(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
