/*
 * Calls loadMore on the data for every value that reaches this collector, whatever the value is.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentData
import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(private val data: TeacherCommentData) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        data.loadMore()
    }
}
