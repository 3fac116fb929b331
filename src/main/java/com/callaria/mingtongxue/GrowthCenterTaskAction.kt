/*
 * Task tap handler that records which of the user's child members matches the tapped entry, then
 * navigates to the route carried by the task.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData
import com.callaria.mingtongxue.model.data.growthCenter.PointTask

class GrowthCenterTaskAction(private val navHostController: NavHostController): (StudentGrowthCenterData, PointTask) -> Unit {
    override fun invoke(data: StudentGrowthCenterData, task: PointTask) {
        // The first member whose child id equals the entry's child id wins. With no match,
        // selectedChild becomes null.
        App.selectedChild = AppUser.childMembers.asSequence()
            .find { it.child.id == data.child.id }
        navHostController.navigate(
            task.route.route
        )
    }
}
