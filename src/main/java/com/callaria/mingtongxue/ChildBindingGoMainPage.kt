package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.v_2

/**
 * Each call passes the controller and the view model to goMainPage, in that order.
 */
class ChildBindingGoMainPage(private val navHostController: v_2, private val viewModel: MingViewModel) : Function0<Unit> {
    override fun invoke() {
        goMainPage(navHostController, viewModel)
    }
}
