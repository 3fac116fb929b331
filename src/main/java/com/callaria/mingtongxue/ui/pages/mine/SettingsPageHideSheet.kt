/*
 * Turns hideSheet into a no-argument callback by holding the coroutine scope and sheet state it
 * takes, so it can be passed as a click handler.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

class SettingsPageHideSheet(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
