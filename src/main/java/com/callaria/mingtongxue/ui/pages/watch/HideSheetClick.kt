/*
 * Returns a click handler that hides the given modal bottom sheet via hideSheet in the supplied
 * scope.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

fun HideSheetClick(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit {
    return {
        hideSheet(scope, modalBottomSheetState)
    }
}
