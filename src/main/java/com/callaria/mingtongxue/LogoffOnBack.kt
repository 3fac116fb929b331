/*
 * No-argument callback that passes its navigation controller to backStack when invoked.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

internal class LogoffOnBack(private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        backStack(navHostController)
    }
}
