/*
 * Click handler that calls the view model's getAppUpdate first and then calls goMainPage with the
 * controller and view model.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SplashUpdateClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        viewModel.getAppUpdate()
        goMainPage(navHostController, viewModel)
    }
}
