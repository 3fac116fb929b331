package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import s2.v_2

/**
 * Each call passes both the view model and the controller to goAddStudent.
 */
class ChildBindingGoAddStudent(private val viewModel: MingViewModel, private val navHostController: v_2) : Function0<Unit> {
    override fun invoke() {
        goAddStudent(viewModel, navHostController)
    }
}
