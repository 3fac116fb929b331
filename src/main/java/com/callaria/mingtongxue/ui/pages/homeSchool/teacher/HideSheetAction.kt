/*
 * Dismisses the modal bottom sheet by passing the stored scope and sheet state to hideSheet,
 * without touching any view model state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState

import com.callaria.mingtongxue.ui.pages.child.hideSheet

import kotlinx.coroutines.CoroutineScope

private class HideSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
