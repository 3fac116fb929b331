/*
 * Turns a callback taking a student and a task into one taking only the task. Each clicked
 * PointTask is paired with the student from the bound growth-center data.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.PointTask
import com.callaria.mingtongxue.model.data.growthCenter.Student
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData

private class ChildTaskClick(
    private val onTaskClicked: (Student, PointTask) -> Unit,
    private val child: StudentGrowthCenterData,
) : (PointTask) -> Unit {
    /**
     * The student is read at click time, alongside whichever task the caller passes in.
     */
    override fun invoke(it: PointTask) = onTaskClicked(child.child, it)
}
