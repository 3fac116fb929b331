/*
 * Forwards only true values to the downstream collector and drops false values silently.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import kotlinx.coroutines.flow.FlowCollector

internal class TruthyFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
