package com.callaria.mingtongxue.ui.pages.watch

import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * There is no debounce, so every invocation calls setInDetailPage(false).
 */
internal class ExitDetailPageAction(
    private val viewModel: WatchManagerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.setInDetailPage(false)
    }
}
