/*
 * Sits between an upstream flow and the next collector and forwards the values it keeps in the
 * same coroutine, with no buffering.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values.
internal class NoticePageContentFilter1Collector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
