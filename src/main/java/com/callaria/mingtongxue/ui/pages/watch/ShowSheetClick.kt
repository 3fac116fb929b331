/*
 * Returns a click handler that opens the given modal bottom sheet by calling showSheet with the
 * supplied scope.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import kotlinx.coroutines.CoroutineScope

fun ShowSheetClick(
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): () -> Unit {
    return {showSheet(scope, modalBottomSheetState)}
}
