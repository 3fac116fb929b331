/*
 * Click handler calling connectForChild for its child, gated by the click stamp held in the passed
 * MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class ConnectChildAction(
    private val time: Long,
    private val lastClickTimeDelegate: MutableLongState,
    private val viewModel: WatchManagerViewModel,
    private val child: Child
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the previous accepted one
        if (now - time >= lastClickTimeDelegate.longValue) {
            // With time 500 and stamp 1000, a click at 1400 is dropped; one at 1500 is accepted.
            lastClickTimeDelegate.longValue = now
            viewModel.connectForChild(child)
        }
    }
}
