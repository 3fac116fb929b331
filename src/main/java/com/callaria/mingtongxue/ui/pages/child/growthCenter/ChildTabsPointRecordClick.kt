/*
 * Adapts a point-record callback into a no-argument click handler. It supplies the student taken
 * from the bound growth-center data each time it is clicked.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.Student
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData

private class ChildTabsPointRecordClick(
    private val onGoPointRecordClicked: (Student) -> Unit,
    private val child: StudentGrowthCenterData,
) : () -> Unit {
    override fun invoke() = onGoPointRecordClicked(child.child)
}
