/*
 * Passes only true values on to the wrapped collector and silently drops every false emission.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import kotlinx.coroutines.flow.FlowCollector

internal class AskMoreFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
