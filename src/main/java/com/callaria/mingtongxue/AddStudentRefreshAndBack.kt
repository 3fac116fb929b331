/*
 * Refreshes the child list when needed, then leaves the page; a no-permission user always triggers
 * a refresh, while other users refresh only when needRefreshChildren is set.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class AddStudentRefreshAndBack(private val viewModel: MingViewModel, private val navHostController: NavHostController) : Function0<Unit> {
    override fun invoke() {
        // Each refresh branch resets the flag, so a later call skips reloading unless something
        // sets it again.
        if (AppUser.isNoPermissionUser) {
            viewModel.refreshChildren()
            viewModel.needRefreshChildren = false
        } else if (viewModel.needRefreshChildren) {
            viewModel.refreshChildren()
            viewModel.needRefreshChildren = false
        }
        backStack(navHostController)
    }
}
