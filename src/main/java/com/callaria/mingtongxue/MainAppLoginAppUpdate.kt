/*
 * Login-success callback that first calls getAppUpdate on the shared view model and then
 * goMainPage with the same controller.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppLoginAppUpdate(private val viewModel: MingViewModel, private val navHostController: NavHostController) : () -> Unit {
    override fun invoke() {
        viewModel.getAppUpdate()
        goMainPage(navHostController, viewModel)
    }
}
