/*
 * Click handler that takes a web view number and passes it to goWebViewPage together with the
 * controller and view model.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SplashWebViewClick(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        goWebViewPage(navHostController, viewModel, it)
    }
}
