/*
 * Collector that forwards each value downstream only while isMoreLoading is false, reading that
 * state anew at every emission.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class NoticeNotLoadingFilterCollector(
    private val downstream: FlowCollector<Boolean>,
    private val isMoreLoading: MutableState<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!isMoreLoading.value) downstream.emit(value)
    }
}
