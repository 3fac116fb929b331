/*
 * Forwards values downstream only while isMoreLoading is false, reading the state at each emission
 * so a load in progress suppresses new requests.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreStateFilter<T>(
    private val downstream: FlowCollector<T>,
    private val isMoreLoading: MutableState<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (!isMoreLoading.value) {
            downstream.emit(value)
        }
    }
}
