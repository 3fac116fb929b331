/*
 * No-argument handler that sets showBeNewUserDialog and returns for visitor users; for anyone else
 * it navigates the controller to the VipPage route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class VipClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        navHostController.navigate(Page.VipPage.route)
    }
}
