/*
 * No-argument callback that hands its navigation controller to backStack when invoked.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

internal class ChangePhoneOnBack(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
