/*
 * No-argument callback that calls goAddStudent with its view model and controller, then sets
 * needRefreshChildren on that same view model.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class AddStudentClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        goAddStudent(viewModel, navHostController)
        viewModel.needRefreshChildren = true
    }
}
