/*
 * No-argument click handler that passes its stored navigation controller to backMain.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController

internal class HowToProtectBackMainClick(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        backMain(navHostController)
    }
}
