/*
 * Click handler that binds the device for a child and drops taps within `time` ms of the last
 * accepted one.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.ble.MingDevice
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class DeviceClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: WatchManagerViewModel,
    private val device: MingDevice
) : () -> Unit {
    override fun invoke() {
        val nowTime = System.currentTimeMillis()
        // The shared lastClickTime state is updated only on accepted taps.
        if (nowTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = nowTime
            viewModel.bindForChild(device)
        }
    }
}
