/*
 * Wraps an upstream Boolean flow so that collecting it yields only true values, filtered through
 * TruthyFilterCollector.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TruthyFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TruthyFilterCollector(collector))
    }
}
