/*
 * Debounced tap handler that shows or hides the player controller through EyeViewModel. It reads
 * and updates a lastClickTime state that the caller owns.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.viewmodel.EyeViewModel

internal class ControllerOnlyTapAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: EyeViewModel,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // A tap is dropped when the current time minus time is still below the last accepted tap
        // time.
        if (currentTime - time < lastClickTime.longValue) return
        lastClickTime.longValue = currentTime
        if (viewModel.isShowController) {
            viewModel.hideController()
        } else {
            viewModel.showController()
        }
    }
}
