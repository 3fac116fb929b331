/*
 * Calls the view model's loadMore with the stored class leave data whenever the collected flow
 * emits.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.ClassHandleLeaveData
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

import kotlinx.coroutines.flow.FlowCollector

private class LoadMoreCollector(
    private val viewModel: TeacherAttendanceViewModel,
    private val leaveData: ClassHandleLeaveData
) : FlowCollector<Boolean> {
    /**
     * The emitted value is ignored, so a false triggers loading unless it is filtered out
     * upstream.
     */
    override suspend fun emit(value: Boolean) {
        viewModel.loadMore(leaveData)
    }
}
