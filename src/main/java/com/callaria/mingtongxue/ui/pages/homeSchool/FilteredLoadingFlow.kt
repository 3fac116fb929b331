/*
 * Boolean flow that runs upstream values through FilteredLoadingCollector and drops them while
 * isMoreLoading is true; loadMoreAskList collects it to start a page load.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredLoadingFlow(
  private val upstream: Flow<Boolean>,
  private val isMoreLoading: MutableState<Boolean>,
)
  : Flow<Boolean>
{
  override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(FilteredLoadingCollector(collector, isMoreLoading))
  }
}
