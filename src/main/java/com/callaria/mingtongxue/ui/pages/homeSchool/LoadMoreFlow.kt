/*
 * Wraps a Boolean flow so each collector sees only its true values, by routing upstream emissions
 * through LoadMoreFilter.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadMoreFilter(collector))
    }
}
