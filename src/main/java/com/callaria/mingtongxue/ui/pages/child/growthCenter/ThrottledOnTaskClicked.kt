/*
 * Throttled click handler bound to one PointTask. It passes that task to onTaskClicked only if
 * time ms have passed since the last accepted click recorded in lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.growthCenter.PointTask

class ThrottledOnTaskClicked(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onTaskClicked: (PointTask) -> Unit,
    private val task: PointTask
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val dateDiff = (currentTime - lastClickTime.longValue)
        if (dateDiff >= time) {
            lastClickTime.longValue = currentTime
            onTaskClicked(task)
        }
    }
}
