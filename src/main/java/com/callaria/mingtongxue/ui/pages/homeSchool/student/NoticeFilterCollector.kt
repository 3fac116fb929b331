/*
 * Forwards a value downstream only when it is true; the cast throws for non-Boolean values.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import kotlinx.coroutines.flow.FlowCollector

internal class NoticeFilterCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) downstream.emit(value)
    }
}
