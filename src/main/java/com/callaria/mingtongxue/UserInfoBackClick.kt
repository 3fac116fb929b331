/*
 * No-argument click handler that passes its stored navigation controller to backStack.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

internal class UserInfoBackClick(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
