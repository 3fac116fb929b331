/*
 * Packages hiding a modal bottom sheet as a plain no-argument function, so callers can invoke it
 * outside any coroutine.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class HideSheetAction(private val scope: CoroutineScope, private val modalBottomSheetState: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        // hide() suspends, hence the launch.
        scope.launch {
            modalBottomSheetState.hide()
        }
    }
}
