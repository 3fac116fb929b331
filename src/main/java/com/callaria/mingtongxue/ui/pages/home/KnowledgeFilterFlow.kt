/*
 * Forwards only the true values from the upstream flow and silently drops every false value, so
 * collectors see true emissions alone.
 */
package com.callaria.mingtongxue.ui.pages.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KnowledgeFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            if (it) {
                collector.emit(it)
            }
        }
    }
}
