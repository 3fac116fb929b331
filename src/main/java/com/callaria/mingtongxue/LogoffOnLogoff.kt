/*
 * No-argument callback that calls AppUser.onLogoff and afterwards backLogin with its navigation
 * controller and watch manager view model, in that fixed order.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class LogoffOnLogoff(
    private val navHostController: NavHostController,
    private val watchManagerViewModel: WatchManagerViewModel,
) : () -> Unit {
    override fun invoke() {
        AppUser.onLogoff()
        backLogin(
            navHostController = navHostController,
            watchManagerViewModel = watchManagerViewModel
        )
    }
}
