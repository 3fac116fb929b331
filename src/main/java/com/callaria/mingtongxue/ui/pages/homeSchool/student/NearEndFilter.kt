/*
 * Flow wrapper that passes on only true upstream values, so downstream reacts just when the
 * near-end test holds.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NearEndFilter(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { nearEnd ->
            if (nearEnd) collector.emit(nearEnd)
        }
    }
}
