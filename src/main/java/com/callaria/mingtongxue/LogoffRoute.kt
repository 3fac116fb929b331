/*
 * Composable route entry that renders LogoffPage and connects its back and logoff callbacks to
 * handler objects built from the stored navigation controller and watch manager view model.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.account.LogoffPage
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class LogoffRoute(
    private val navHostController: NavHostController,
    private val watchManagerViewModel: WatchManagerViewModel,
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        // New handlers are created on every invoke; LogoffOnBack gets only the controller, and
        // LogoffOnLogoff also gets the watch manager view model for backLogin.
        LogoffPage(
             onBackClicked = LogoffOnBack(navHostController),
             onLogoff = LogoffOnLogoff(
                 navHostController = navHostController,
                 watchManagerViewModel = watchManagerViewModel
             )
        )
    }
}
