/*
 * Flow wrapper that collects the source through a NotMoreLoadingFilterCollector, dropping values
 * while the loading flag is true. Each collect builds a fresh wrapper, but all read the same
 * MutableState.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableState

internal class NotMoreLoadingFilterFlow(
    private val source: kotlinx.coroutines.flow.Flow<Boolean>,
    private val isMoreLoadingState: MutableState<Boolean>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        source.collect(NotMoreLoadingFilterCollector(collector, isMoreLoadingState))
    }
}
