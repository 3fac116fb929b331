/*
 * A cold Flow that wraps another flow. Each collection re-collects the upstream through a
 * true-only filter, and no state is kept between collections.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class NoticePageContentFilter1(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NoticePageContentFilter1Collector(collector))
    }
}
