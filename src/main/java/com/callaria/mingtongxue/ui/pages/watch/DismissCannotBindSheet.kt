package com.callaria.mingtongxue.ui.pages.watch

import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

/**
 * Callback that hides the cannot-bind sheet by clearing the view model flag.
 */
private class DismissCannotBindSheet(
    private val viewModel: WatchManagerViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.showCannotBindSheet = false
    }
}
