package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData
import com.callaria.mingtongxue.ui.pages.Page

class GrowthCenterChildSelectAction(private val navHostController: NavHostController): (StudentGrowthCenterData) -> Unit {
    override fun invoke(data: StudentGrowthCenterData) {
        // First member entry of the user whose child matches the chosen one, or null
        App.selectedChild = AppUser.childMembers.asSequence()
            .find { it.child.id == data.child.id }
        // Runs even when no member matched and App.selectedChild is null. Matching compares ids
        // only, not instances.
        navHostController.navigate(
            Page.PointRecordPage.route
        )
    }
}
