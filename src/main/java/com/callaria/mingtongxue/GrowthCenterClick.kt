/*
 * Handler for a nullable Child: visitors get showBeNewUserDialog set and stop there, while other
 * users trigger refreshChildren, store the child (null included) as currentChild, then navigate to
 * the growth center route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class GrowthCenterClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : (Child?) -> Unit {
    override fun invoke(it: Child?) {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        viewModel.refreshChildren()
        viewModel.currentChild = it
        navHostController.navigate(Page.GrowthCenterPage.route)
    }
}
