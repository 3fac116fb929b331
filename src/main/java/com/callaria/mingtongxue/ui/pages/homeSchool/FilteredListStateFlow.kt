/*
 * Boolean flow that runs its upstream through FilteredListStateCollector, so collectors see only
 * true values.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredListStateFlow(
  private val upstream: Flow<Boolean>,
)
  : Flow<Boolean>
{
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Each collect call wraps the caller's collector anew.
    upstream.collect(FilteredListStateCollector(collector))
  }
}
