package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.v_2

class EnterMainPage(
    private val navHostController: v_2,
    private val viewModel: MingViewModel
): () -> Unit {

    /**
     * Runs c(), the update request, then goMainPage, in that order each call.
     */
    override fun invoke() {
        navHostController.c()
        viewModel.getAppUpdate()
        goMainPage(navHostController, viewModel)
    }
}
