/*
 * Flow that wraps upstream so each value passes only while isMoreLoading is false; the check runs
 * per emission during collection, not when the flow is built.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoticeNotLoadingFilterFlow(
    private val upstream: Flow<Boolean>,
    private val isMoreLoading: MutableState<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NoticeNotLoadingFilterCollector(collector, isMoreLoading))
    }
}
