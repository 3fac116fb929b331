/*
 * Returns a cancel handler that only hides the given modal bottom sheet through hideSheet, using
 * the caller's coroutine scope.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

fun HideSheetCancel(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit {
    return {
        hideSheet(
            scope,
            modalBottomSheetState
        )
    }
}
