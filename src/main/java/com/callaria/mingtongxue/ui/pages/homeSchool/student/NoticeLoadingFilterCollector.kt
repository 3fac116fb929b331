/*
 * FlowCollector wrapper that forwards each value to downstream only while isMoreLoadingState is
 * false. Values emitted during a more-loading phase are dropped, not buffered.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class NoticeLoadingFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val isMoreLoadingState: MutableState<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The state is read on every emit, so the filter follows its current value rather than the
        // value at creation.
        if (isMoreLoadingState.value.not()) {
            downstream.emit(value)
        }
    }
}
