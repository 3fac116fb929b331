/*
 * Logout action of the forgot-password page: signs the user out through AppUser.onLogout, then
 * pops one entry off the stack.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

internal class ForgotPasswordLogoutClick(
    private val navHostController: NavHostController,
) : Function0<Unit> {
    override fun invoke() {
        AppUser.onLogout()
        backStack(navHostController)
    }
}
