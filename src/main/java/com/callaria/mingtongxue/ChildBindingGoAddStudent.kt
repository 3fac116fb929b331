/*
 * Handler that opens the add-student flow through the shared goAddStudent helper, passing the view
 * model and controller.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class ChildBindingGoAddStudent(private val viewModel: MingViewModel, private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        goAddStudent(viewModel, navHostController)
    }
}
