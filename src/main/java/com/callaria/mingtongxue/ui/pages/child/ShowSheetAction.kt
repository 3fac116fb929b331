/*
 * No-argument function object that passes its stored scope and sheet state to showSheet each time
 * it is invoked.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class ShowSheetAction constructor(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        showSheet(scope, modalBottomSheetState)
    }
}
