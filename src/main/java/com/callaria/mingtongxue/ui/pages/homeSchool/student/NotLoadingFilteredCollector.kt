/*
 * Forwards values downstream only while no further page is loading, so repeated near-end signals
 * don't start overlapping loads.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilteredCollector(downstream: FlowCollector<Boolean>, isMoreLoading: MutableState<Boolean>) : FlowCollector<Boolean> {
    private val downstream: FlowCollector<Boolean> = downstream
    private val isMoreLoading: MutableState<Boolean> = isMoreLoading

    override suspend fun emit(value: Boolean) {
        // The flag is checked at each emit; values arriving while loading are dropped, not queued.
        if (!isMoreLoading.value) {
            downstream.emit(value)
        }
    }
}
