/*
 * Returns a handler that hides the sheet and then launches a coroutine in scope to call
 * unbindForChild.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun UnbindForChild(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
    viewModel: WatchManagerViewModel
): () -> Unit {
    return {
        hideSheet(
            scope,
            modalBottomSheetState
        )
        // Launched so the handler returns at once; cancelling scope can stop the unbind.
        scope.launch {
            viewModel.unbindForChild()
        }
    }
}
