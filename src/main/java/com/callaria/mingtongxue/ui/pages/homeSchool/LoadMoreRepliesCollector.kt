/*
 * Asks the view model to load more replies on every emitted value, whether true or false, so any
 * filtering must happen upstream.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreRepliesCollector(
    private val viewModel: HomeSchoolNoticeDetailViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.loadMoreReplies()
    }
}
