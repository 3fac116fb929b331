/*
 * Saves a new student and returns: a no-permission user gets a placeholder child plus a refresh,
 * while other users refresh only when needRefreshChildren is set, and the flag is reset after
 * either refresh.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class AddStudentSaveAndBack(private val viewModel: MingViewModel, private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        // Users without permission get a locally added placeholder child
        if (AppUser.isNoPermissionUser) {
            AppUser.addFakeCertifyChild()
            viewModel.refreshChildren()
            viewModel.needRefreshChildren = false
        } else if (viewModel.needRefreshChildren) {
            viewModel.refreshChildren()
            viewModel.needRefreshChildren = false
        }
        // Navigating back comes last in every branch, after any refresh has been started.
        backStack(navHostController)
    }
}
