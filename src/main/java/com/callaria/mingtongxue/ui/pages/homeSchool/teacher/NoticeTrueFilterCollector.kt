/*
 * Collector that passes a value downstream only when it is true; false values are dropped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import kotlinx.coroutines.flow.FlowCollector

class NoticeTrueFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) downstream.emit(value)
    }
}
