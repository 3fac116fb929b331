package com.callaria.mingtongxue.ui.pages.watch

import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * There is no debounce, so every invocation sets inDetailPage to false.
 */
internal class ExitDetailPageAction(
    private val viewModel: WatchManagerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.inDetailPage = false
    }
}
