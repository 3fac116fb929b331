/*
 * Collector that passes only true values to the downstream collector and drops every false one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredListStateCollector(
  private val downstream: FlowCollector<Boolean>,
)
  : FlowCollector<Boolean>
{
  override suspend fun emit(value: Boolean) {
    if (value) {
      downstream.emit(value)
    }
  }
}
