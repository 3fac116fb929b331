/*
 * Forwards to downstream only values that are true; any value that is not a Boolean makes the cast
 * throw.
 */
package com.callaria.mingtongxue.ui.pages.home

import kotlinx.coroutines.flow.FlowCollector

private class KnowledgeOrPostListFilter<T>(
   private val downstream: FlowCollector<T>
) : FlowCollector<T> {
   override suspend fun emit(value: T) {
      if (value as Boolean) {
         downstream.emit(value)
      }
   }
}
