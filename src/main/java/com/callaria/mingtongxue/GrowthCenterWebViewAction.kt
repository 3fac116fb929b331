/*
 * Point rule callback that opens the web view page through goWebViewPage, passing its controller,
 * the view model and the literal 4.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

class GrowthCenterWebViewAction(private val navHostController: NavHostController, private val viewModel: MingViewModel): () -> Unit {
    override fun invoke() {
        goWebViewPage(navHostController, viewModel,  4)
    }
}
