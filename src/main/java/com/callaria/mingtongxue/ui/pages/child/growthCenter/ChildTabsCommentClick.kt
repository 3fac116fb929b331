/*
 * Adapts a callback that expects a Student into a no-argument click handler. It passes the student
 * held in the bound growth-center data.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.Student
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData

private class ChildTabsCommentClick(
    private val onGoCommentClicked: (Student) -> Unit,
    private val child: StudentGrowthCenterData,
) : () -> Unit {
    /**
     * The student is read from the data when the click happens, not when the handler is built.
     */
    override fun invoke() = onGoCommentClicked(child.child)
}
