/*
 * Returns a handler that hides the bottom sheet via hideSheet and touches no other state.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

fun HideSheetOnly(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit {
    return {
        hideSheet(scope, modalBottomSheetState)
    }
}
