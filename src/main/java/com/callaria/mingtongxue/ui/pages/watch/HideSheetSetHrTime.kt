/*
 * Returns a handler that takes a chosen hrTime, hides the sheet and passes the value to
 * setWatchHrTime.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import kotlinx.coroutines.CoroutineScope

fun HideSheetSetHrTime(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    viewModel: WatchManagerViewModel
): (Int) -> Unit {
    return {hrTime: Int ->
        hideSheet(
            scope,
            modalBottomSheetState
        )
        // Runs right after the hideSheet call returns; the value is passed on unchecked.
        viewModel.setWatchHrTime(hrTime)
    }
}
