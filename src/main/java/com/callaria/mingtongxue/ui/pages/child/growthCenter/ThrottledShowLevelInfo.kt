/*
 * Throttled handler that shows the child's level info text as a toast. It does this at most once
 * per time ms, measured against lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData
import com.callaria.mingtongxue.utils.showToast

class ThrottledShowLevelInfo(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val child: StudentGrowthCenterData,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val dateDiff = (currentTime - lastClickTime.longValue)
        if (dateDiff >= time) {
            lastClickTime.longValue = currentTime
            // The level info is read when the click is accepted, not when the handler is built.
            // The timestamp is stored before the toast is shown.
            showToast(child.child.level.info)
        }
    }
}
