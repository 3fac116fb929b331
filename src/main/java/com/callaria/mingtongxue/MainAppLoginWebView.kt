/*
 * Web-view callback for the login page that forwards whatever enterprise id it receives to
 * goWebViewPage, unlike the editing and entering variants, which fix it at 3.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppLoginWebView(private val navHostController: NavHostController, private val viewModel: MingViewModel) : (Int) -> Unit {
    override fun invoke(enterpriseId: Int) {
        goWebViewPage(navHostController, viewModel, enterpriseId)
    }
}
