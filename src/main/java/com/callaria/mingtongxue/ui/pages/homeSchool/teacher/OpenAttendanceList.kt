/*
 * Forwards the view model's current teacher class to the attendance-list callback when a click
 * passes the time check.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

private class OpenAttendanceList(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: AttendanceViewModel,
    private val onGoAttendanceListClicked: (TeacherClass) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if ((now - time) >= lastClickTime.longValue) {
            // The stored click time is updated before the null checks, so it changes even when no
            // class is forwarded.
            lastClickTime.longValue = now
            viewModel.currentClass?.teacherClass?.let {
                onGoAttendanceListClicked(it)
            }
        }
    }
}
