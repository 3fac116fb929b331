/*
 * Flow wrapper whose collect runs the source through a new NearEndFilterCollector, so the given
 * collector only ever receives true values.
 */
package com.callaria.mingtongxue.ui.pages.home

internal class NearEndFilterFlow(
    private val source: kotlinx.coroutines.flow.Flow<Boolean>
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        source.collect(NearEndFilterCollector(collector))
    }
}
