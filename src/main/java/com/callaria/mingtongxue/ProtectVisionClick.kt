/*
 * No-argument handler holding two view models: MingViewModel serves here only to raise
 * showBeNewUserDialog for visitor users, while HowTodoAndProtectVisionViewModel goes with the
 * controller to goProtectVision for everyone else.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.HowTodoAndProtectVisionViewModel
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class ProtectVisionClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
    private val howTodoAndProtectVisionViewModel: HowTodoAndProtectVisionViewModel,
) : () -> Unit {
    override fun invoke() {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        goProtectVision(navHostController, howTodoAndProtectVisionViewModel)
    }
}
