/*
 * Passes only true values from the upstream flow and drops false ones, so downstream collectors
 * react only while the condition holds.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReplyFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { condition ->
            if (condition) {
                collector.emit(condition)
            }
        }
    }
}
