/*
 * Wraps a Boolean flow so that, for each collector, emissions pass through LoadMoreStateFilter and
 * are dropped whenever isMoreLoading is true at emission time.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreStateFlow(
    private val upstream: Flow<Boolean>,
    private val isMoreLoading: MutableState<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LoadMoreStateFilter(collector, isMoreLoading))
    }
}
