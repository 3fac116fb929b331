/*
 * Collects a flow by calling currentStudent.loadMore on every emitted value, ignoring the value
 * itself.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.StudentNoticeData
import kotlinx.coroutines.flow.FlowCollector

internal class NearEndLoader<T>(
    private val currentStudent: StudentNoticeData,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        currentStudent.loadMore()
    }
}
