/*
 * Returns a handler that takes the chosen temperatureTime, hides the sheet and forwards the value
 * to setWatchTemperatureTime.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import kotlinx.coroutines.CoroutineScope

fun HideSheetSetTemperatureTime(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    viewModel: WatchManagerViewModel
): (Int) -> Unit {
    return {temperatureTime: Int ->
        hideSheet(
            scope,
            modalBottomSheetState
        )
        // Runs right after the hideSheet call returns; the Int is forwarded with no range check.
        viewModel.setWatchTemperatureTime(temperatureTime)
    }
}
