/*
 * Returns a dismiss handler that hides the given bottom sheet via hideSheet, running in the
 * supplied scope.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

fun HideSheetDismiss(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit {
    return {
        hideSheet(scope, modalBottomSheetState)
    }
}
