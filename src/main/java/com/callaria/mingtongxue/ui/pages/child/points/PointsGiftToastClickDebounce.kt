/*
 * Shows a toast with the child's level info on a tap, ignoring taps that come within time ms of
 * the last shown one, as tracked in lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import com.callaria.mingtongxue.utils.showToast

class PointsGiftToastClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val child: StudentPointsGiftData
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if ((currentTime - time) >= lastClickTime.longValue) {
            // 更新最后一次点击时间
            lastClickTime.longValue = currentTime

            // The text is read at tap time, so it shows the child's level at that moment.
            showToast(child.child.level.info)
        } // 否则忽略点击
    }
}
