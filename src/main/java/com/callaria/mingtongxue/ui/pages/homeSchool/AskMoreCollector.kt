/*
 * Terminal collector of the load-more pipeline: every Boolean reaching it triggers
 * viewModel.loadAskMore(), whatever its value.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class AskMoreCollector(
    private val viewModel: HomeWorkDetailViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.loadAskMore()
    }
}
