/*
 * LeaveFilterFlow wraps the real collector in this on each collection; a false emission returns at
 * once without reaching downstream.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import kotlinx.coroutines.flow.FlowCollector

// Passes on only true values.
class LeaveFilterFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
