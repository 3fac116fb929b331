/*
 * Turns showSheet into a no-argument callback by holding the coroutine scope and sheet state it
 * takes.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import kotlinx.coroutines.CoroutineScope

class SettingsPageShowSheet(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        showSheet(scope, modalBottomSheetState)
    }
}
