/*
 * Collector that calls viewModel.loadAskMore for every value it receives and ignores the value
 * itself. Upstream filtering decides when it fires.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class LoadMoreCollector(private val viewModel: StudentNoticeDetailViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.loadAskMore()
    }
}
