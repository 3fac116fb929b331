/*
 * Wraps an upstream flow so each collector receives only its true values, through
 * NoticeFilterCollector.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NoticeFilterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(NoticeFilterCollector(collector))
    }
}
