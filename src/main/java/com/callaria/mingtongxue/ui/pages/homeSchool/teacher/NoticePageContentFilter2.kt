/*
 * A cold Flow that re-collects its upstream through a collector that checks a shared loading flag.
 * This class reads the flag and never writes it.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NoticePageContentFilter2(
    private val upstream: Flow<Boolean>,
    private val isMoreLoading: MutableState<Boolean>
) : Flow<Boolean> {
    /**
     * The flag itself is passed in and not its value, so every emission sees the state as it is at
     * that moment.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NoticePageContentFilter2Collector(collector, isMoreLoading))
    }
}
