/*
 * Wraps an upstream Boolean flow and filters each collection through
 * AskMoreLoadingFilterCollector. As a result, emissions are suppressed whenever the shared
 * isMoreLoading state reads true.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AskMoreLoadingFilterFlow(
    private val upstream: Flow<Boolean>,
    private val isMoreLoading: MutableState<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AskMoreLoadingFilterCollector(collector, isMoreLoading))
    }
}
