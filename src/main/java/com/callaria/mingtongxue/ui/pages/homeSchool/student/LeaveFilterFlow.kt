/*
 * Wraps a Boolean flow so that collecting it forwards only true values, routing every upstream
 * emission through LeaveFilterFlowCollector.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeaveFilterFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LeaveFilterFlowCollector(collector))
    }
}
