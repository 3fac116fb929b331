/*
 * Debounced click handler that calls showSheet on the view model, with no child involved, when
 * `time` ms have elapsed since the stored stamp.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class ShowSheetAction(
    private val time: Long,
    private val lastClickTimeDelegate: MutableLongState,
    private val viewModel: WatchManagerViewModel
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the previous accepted one
        if (now - time >= lastClickTimeDelegate.longValue) {
            // The stamp moves only on accepted clicks, so ignored ones don't extend the wait.
            lastClickTimeDelegate.longValue = now
            viewModel.showSheet()
        }
    }
}
