/*
 * Click handler that passes its coroutine scope and sheet state to showSheet from the child pages
 * package and keeps no other state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.ui.pages.child.showSheet

internal class ShowSheetClick(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val modalBottomSheetState: androidx.compose.material.ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        showSheet(scope, modalBottomSheetState)
    }
}
