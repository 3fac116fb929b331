/*
 * Click handler for the optometry records back button that pops the stack via backStack.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class OptometryRecordsBackClick(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
