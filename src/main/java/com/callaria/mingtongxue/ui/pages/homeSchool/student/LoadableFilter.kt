/*
 * Flow wrapper that forwards upstream values only while the shared data is not loading, reading
 * isLoading afresh for each value.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.viewmodel.homeSchool.StudentShellData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LoadableFilter(
    private val upstream: Flow<Boolean>,
    private val data: StudentShellData
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Values arriving during a load are dropped, not queued.
        upstream.collect { nearEnd ->
            if (!data.isLoading) collector.emit(nearEnd)
        }
    }
}
