/*
 * Collector wrapper that forwards values downstream only while the loading-more flag is false.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableState

internal class NotMoreLoadingFilterCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>,
    private val isMoreLoadingState: MutableState<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    /**
     * The flag is read at each emission, so values arriving during a load are dropped, not queued
     * for later.
     */
    override suspend fun emit(value: Boolean) { if (!isMoreLoadingState.value) downstream.emit(value) }
}
