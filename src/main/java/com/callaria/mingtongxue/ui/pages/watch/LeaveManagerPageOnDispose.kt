/*
 * When its DisposableEffect leaves composition or restarts on new keys, dispose calls
 * leaveManagerPage on the view model.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class LeaveManagerPageOnDispose(
    private val viewModel: WatchManagerViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.leaveManagerPage()
    }
}
