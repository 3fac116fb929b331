/*
 * Wraps an upstream Boolean flow so that each collector sees only its true values, through
 * AskMoreFilterCollector.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AskMoreFilterFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AskMoreFilterCollector(collector))
    }
}
