package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

class GrowthCenterChildOpenAction(private val viewModel: MingViewModel,private val navHostController: NavHostController):
    (StudentGrowthCenterData) -> Unit {
    override fun invoke(it: StudentGrowthCenterData) {
        // Called first. currentChild then takes the tapped entry's own child, not an entry from the
        // refreshed list.
        viewModel.refreshChildren()
        viewModel.currentChild = it.child
        navHostController.navigate(
            Page.ViewCommentsPage.route
        )
    }
}
