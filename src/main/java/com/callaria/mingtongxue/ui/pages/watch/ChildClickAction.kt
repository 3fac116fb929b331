/*
 * Handles a tap on a child entry. Taps that arrive within `time` ms of the last accepted tap are
 * dropped. Otherwise it either shows the tip sheet or selects the child.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class ChildClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val child: Child,
    private val viewModel: WatchManagerViewModel
) : () -> Unit {
    override fun invoke() {
        val nowTime = System.currentTimeMillis()
        if (nowTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = nowTime
            // A child that has a bracelet is never selected here.
            if (child.hasBracelet){
                viewModel.isShowTipSheet = true
            }else{
                viewModel.selectedChild = child
            }
        }
    }
}
