/*
 * Collector wrapper that forwards only true values to its downstream collector and silently drops
 * every false one.
 */
package com.callaria.mingtongxue.ui.pages.home

internal class NearEndFilterCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Boolean>
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { if (value) downstream.emit(value) }
}
