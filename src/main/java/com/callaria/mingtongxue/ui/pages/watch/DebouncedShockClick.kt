/*
 * Returns a throttled handler: an accepted click shows a toast and calls shockMyWatch when
 * isDeviceOwnChild holds, otherwise it only shows a toast.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

fun DebouncedShockClick(
    time: Long,
    lastClickTime: MutableLongState,
    viewModel: WatchManagerViewModel,
): () -> Unit {
    return {
        val ctm = System.currentTimeMillis()
        // Ignore clicks that come less than `time` ms after the previous accepted one
        if (ctm - time >= lastClickTime.longValue) {
            // Stamped even when the check fails, so refused clicks also start a new wait.
            lastClickTime.longValue = ctm
            if (viewModel.isDeviceOwnChild) {
                showToast("震动指令已发出")
                viewModel.shockMyWatch()
            } else {
                showToast("设备未连接")
            }
        }
    }
}
