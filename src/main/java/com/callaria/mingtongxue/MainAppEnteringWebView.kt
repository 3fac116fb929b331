/*
 * No-argument callback that the entering route passes as onWebViewClick; it calls goWebViewPage
 * with this route's controller and view model.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppEnteringWebView(private val navHostController: NavHostController, private val viewModel: MingViewModel) : () -> Unit {
    override fun invoke() {
        // Fixed id, the same value MainAppEditingWebView passes.
        val enterpriseId = 3
        goWebViewPage(navHostController, viewModel, enterpriseId)
    }
}
