/*
 * Builds a callback that hides the bottom sheet through hideSheet and then asks the
 * SettingViewModel to log out.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.SettingViewModel
import kotlinx.coroutines.CoroutineScope

class SettingsPageHideSheetAndLogout(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val viewModel: SettingViewModel
) : () -> Unit {
    override fun invoke() {
        hideSheet(scope, modalBottomSheetState)
        // Runs as soon as hideSheet returns, within the same call.
        viewModel.logout()
    }
}
