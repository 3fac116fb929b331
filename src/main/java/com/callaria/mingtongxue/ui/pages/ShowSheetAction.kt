/*
 * Packages opening a modal bottom sheet as a plain no-argument function, delegating to the
 * showSheet helper with the given scope and state.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
private class ShowSheetAction(private val scope: CoroutineScope, private val modalBottomSheetState: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        showSheet(scope, modalBottomSheetState)
    }
}
