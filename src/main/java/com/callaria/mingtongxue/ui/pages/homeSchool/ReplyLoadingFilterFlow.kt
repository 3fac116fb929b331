/*
 * Forwards upstream values only while no load is in progress. isMoreLoading is read at each
 * emission, so a request that arrives during a load is dropped, not queued.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReplyLoadingFilterFlow(
    private val upstream: Flow<Boolean>,
    private val isMoreLoading: MutableState<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { shouldLoadMore ->
            if (!isMoreLoading.value) {
                collector.emit(shouldLoadMore)
            }
        }
    }
}
