package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class EnterMainPage(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel
): () -> Unit {

    /**
     * Pops the register page, then runs the update request and goMainPage (which pops the login
     * page below it), in that order each call.
     */
    override fun invoke() {
        navHostController.popBackStack()
        viewModel.getAppUpdate()
        goMainPage(navHostController, viewModel)
    }
}
