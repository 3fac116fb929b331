/*
 * Wraps an upstream Boolean flow so that each value goes through NotLoadingFilterCollector before
 * it reaches the caller's collector. Every collect call subscribes to the upstream again.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingFilterFlow(private val upstream: Flow<Boolean>, private val data: TeacherCommentData) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NotLoadingFilterCollector(collector, data))
    }
}
