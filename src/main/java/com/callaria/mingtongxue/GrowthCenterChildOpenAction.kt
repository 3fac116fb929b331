package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

class GrowthCenterChildOpenAction(private val viewModel: MingViewModel,private val navHostController: NavHostController):
    (Child) -> Unit {
    override fun invoke(it: Child) {
        // Called first. currentChild then takes the tapped instance itself, not an entry from the
        // refreshed list.
        viewModel.refreshChildren()
        viewModel.currentChild = it
        navHostController.navigate(
            Page.ViewCommentsPage.route
        )
    }
}
