/*
 * Wraps a Boolean flow so that its collectors see only its true values.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 过滤false
 */
class TrueFilteredFlow(upstream: Flow<Boolean>) : Flow<Boolean> {
    private val upstream: Flow<Boolean> = upstream

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect wraps the given collector in a new TrueFilteredCollector.
        upstream.collect(TrueFilteredCollector(collector))
    }
}
