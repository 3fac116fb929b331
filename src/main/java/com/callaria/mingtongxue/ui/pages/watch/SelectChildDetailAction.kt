/*
 * Debounced click handler that calls selectDetail for its child, the same call SelectChildAction
 * makes.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class SelectChildDetailAction(
    private val time: Long,
    private val lastClickTimeDelegate: MutableLongState,
    private val viewModel: WatchManagerViewModel,
    private val child: Child
) : () -> Unit {
    override fun invoke() {
        // With time 300 and stamp 2000, clicks before 2300 do nothing and the stamp stays 2000.
        val now = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the previous accepted one
        if (now - time >= lastClickTimeDelegate.longValue) {
            lastClickTimeDelegate.longValue = now
            viewModel.selectDetail(child)
        }
    }
}
