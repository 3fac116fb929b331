/*
 * Click handler that leaves the child binding page through backStack.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

class ChildBindingPopBack(private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        backStack(navHostController)
    }
}
