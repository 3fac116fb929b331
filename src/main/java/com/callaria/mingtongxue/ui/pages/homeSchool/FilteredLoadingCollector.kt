/*
 * Collector that forwards a value downstream only while the shared isMoreLoading state is false,
 * so values arriving during a load are dropped.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredLoadingCollector(
  private val downstream: FlowCollector<Boolean>,
  private val isMoreLoading: MutableState<Boolean>,
)
  : FlowCollector<Boolean>
{
  override suspend fun emit(value: Boolean) {
    if (!isMoreLoading.value) {
      downstream.emit(value)
    }
  }
}
