/*
 * Passes each value downstream only while the shared isMoreLoading state reads false at that
 * moment. Values that arrive during a load are dropped, not queued.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

internal class AskMoreLoadingFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val isMoreLoading: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!isMoreLoading.value) {
            downstream.emit(value)
        }
    }
}
