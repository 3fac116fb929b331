/*
 * Callback taking an Int that forwards it, along with its controller and view model, to
 * goWebViewPage.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class OpenWebViewPage(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel
): (Int) -> Unit {

    override fun invoke(idx: Int) {
        goWebViewPage(navHostController, viewModel, idx)
    }
}
