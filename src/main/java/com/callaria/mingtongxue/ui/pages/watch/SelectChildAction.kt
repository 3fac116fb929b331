/*
 * Click handler opening detail for its child through selectDetail, gated by a millisecond stamp
 * shared through the passed MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

class SelectChildAction(
    private val time: Long,
    private val lastClickTimeDelegate: MutableLongState,
    private val viewModel: WatchManagerViewModel,
    private val child: Child
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the previous accepted one
        if (now - time >= lastClickTimeDelegate.longValue) {
            // Writing the stamp means any other action given this same state is also held off for
            // `time` ms.
            lastClickTimeDelegate.longValue = now
            viewModel.selectDetail(child)
        }
    }
}
