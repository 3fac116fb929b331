/*
 * Collector that ignores the emitted Boolean and calls loadMore on the shared data for every value
 * it receives.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.viewmodel.homeSchool.StudentShellData
import kotlinx.coroutines.flow.FlowCollector

private class LoadMoreCollector(
    private val data: StudentShellData
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        data.loadMore()
    }
}
