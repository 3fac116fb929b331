/*
 * Gates each emission on a shared MutableState loading flag that is read at emit time. Values that
 * are dropped are not queued and are never replayed.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Drops values while more items are already loading.
internal class NoticePageContentFilter2Collector(
    private val downstream: FlowCollector<Boolean>,
    private val isMoreLoading: MutableState<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // If true arrives while isMoreLoading is true, it is lost; only a later emission that
        // arrives after the flag goes false gets through.
        if (!isMoreLoading.value) {
            downstream.emit(value)
        }
    }
}
