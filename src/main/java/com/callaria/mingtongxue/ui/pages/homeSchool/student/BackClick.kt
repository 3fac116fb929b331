/*
 * Click handler that flags the student leave list for a refresh, then runs the supplied back
 * callback.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class BackClick(
    private val needRefreshStudentLeaveList: androidx.compose.runtime.MutableState<Boolean>,
    private val onBackClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        needRefreshStudentLeaveList.value = true; onBackClicked()
    }
}
