/*
 * Gate for LoadingFilterFlow: each value is checked against the current isMoreLoading state, so a
 * value that arrives while it is true is lost, not delayed.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

// Drops values while more items are already loading.
class LoadingFilterFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val isMoreLoading: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!isMoreLoading.value) {
            downstream.emit(value)
        }
    }
}
