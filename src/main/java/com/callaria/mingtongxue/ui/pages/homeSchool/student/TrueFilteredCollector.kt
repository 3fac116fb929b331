/*
 * Passes only true values to the downstream collector.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import kotlinx.coroutines.flow.FlowCollector

class TrueFilteredCollector(downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    private val downstream: FlowCollector<Boolean> = downstream

    override suspend fun emit(value: Boolean) {
        // A false emission never reaches downstream, so it triggers nothing.
        if (value) {
            downstream.emit(value)
        }
    }
}
