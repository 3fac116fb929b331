/*
 * Passes upstream values through only while isMoreLoading is false, reading the state again at
 * each emission; values arriving during loading are dropped, not buffered.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadingFilterFlow(
    private val upstream: Flow<Boolean>,
    private val isMoreLoading: MutableState<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect {
            if (!isMoreLoading.value) {
                collector.emit(it)
            }
        }
    }
}
