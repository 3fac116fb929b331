/*
 * Collector that ignores the emitted value and asks the view model to load more on every emission
 * it receives.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

internal class LoadMoreCollector(private val viewModel: SchoolNoticeViewModel) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) { viewModel.loadMore() }
}
