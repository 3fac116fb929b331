/*
 * Wraps a Boolean flow so that emissions arriving while isMoreLoading holds true are dropped; the
 * shared state is read at each emission, not when collection starts.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFilterFlow(
    private val upstream: Flow<Boolean>,
    private val isMoreLoading: MutableState<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadingFilterFlowCollector(collector, isMoreLoading))
    }
}
