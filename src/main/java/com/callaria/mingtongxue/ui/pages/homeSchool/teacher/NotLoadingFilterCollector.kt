/*
 * Passes each value downstream only while the data is not loading, so signals that arrive during a
 * load are dropped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentData
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val data: TeacherCommentData,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // isLoading is read again at each emission rather than captured once.
        if (!data.isLoading) {
            downstream.emit(value)
        }
    }
}
