/*
 * A Flow<Boolean> that re-collects the upstream flow on every collect, sending each value through
 * a NoticeLoadingFilterCollector built around the downstream collector and the shared loading
 * state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoticeFilter(
    private val upstream: Flow<Boolean>,
    private val isMoreLoadingState: MutableState<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NoticeLoadingFilterCollector(collector, isMoreLoadingState))
    }
}
