/*
 * Returns a throttled click handler: an accepted click stamps lastClickTime, marks the delete
 * sheet as the one to show, then calls onShowSheetClicked.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchDetailSheet
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

fun DebouncedDeleteClick(
    time: Long,
    lastClickTime: MutableLongState,
    viewModel: WatchManagerViewModel,
    onShowSheetClicked: () -> Unit
): () -> Unit {
    return {
        val ctm = System.currentTimeMillis()
        // Ignore clicks that come less than `time` ms after the previous accepted one
        if (ctm - time >= lastClickTime.longValue) {
            // E.g. time 500, last 1000: a click at 1300 gives 800, below 1000, so it is ignored.
            lastClickTime.longValue = ctm
            viewModel.showWhichDetailSheet = WatchDetailSheet.DeleteSheet
            onShowSheetClicked()
        }
    }
}
