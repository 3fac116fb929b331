/*
 * Flow collector that asks the view model to load more asks on each emission.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.flow.FlowCollector

private class LoadMoreCollector(
    private val viewModel: HomeSchoolAskViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted Boolean is not read; true and false both trigger a load.
        viewModel.loadAskMore()
    }
}
