/*
 * Lambda object that, on each invocation, asks the view model to leave the scan page.
 */
package com.callaria.mingtongxue.ui.pages.watch

import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class ExitScanPageAction(
    private val viewModel: WatchManagerViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.leaveScanPage()
    }
}
