/*
 * No-argument click handler that passes its stored navigation controller and view model to
 * goMainPage.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SplashMainClick(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
) : () -> Unit {
    override fun invoke() {
        goMainPage(navHostController, viewModel)
    }
}
