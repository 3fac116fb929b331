/*
 * Returns a handler that hides the sheet, then in a new coroutine calls restoreMyWatch, waits 5000
 * ms and calls onBackClicked.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun RestoreAndBack(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    viewModel: WatchManagerViewModel,
    onBackClicked: () -> Unit
): () -> Unit {
    return {
        hideSheet(scope, modalBottomSheetState)
        scope.launch {
            viewModel.restoreMyWatch()
            // The fixed 5 s pause follows restoreMyWatch; if scope is cancelled during it,
            // onBackClicked never runs.
            delay(5000)
            onBackClicked()
        }
    }
}
