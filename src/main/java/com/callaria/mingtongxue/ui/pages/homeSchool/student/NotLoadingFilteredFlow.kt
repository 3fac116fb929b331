/*
 * Wraps a Boolean flow so that collecting it routes each value through
 * NotLoadingFilteredCollector, which drops values while isMoreLoading is true.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilteredFlow(upstream: Flow<Boolean>, private val isMoreLoading: MutableState<Boolean>) : Flow<Boolean> {
    private val upstream: Flow<Boolean> = upstream

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect wraps the given collector anew, and the upstream runs only while collected.
        upstream.collect(NotLoadingFilteredCollector(collector, isMoreLoading))
    }
}
