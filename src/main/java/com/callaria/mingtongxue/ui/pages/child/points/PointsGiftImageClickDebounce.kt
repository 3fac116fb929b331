/*
 * Lets onImageClicked through only when time ms have passed since the last accepted click held in
 * lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.runtime.MutableLongState

class PointsGiftImageClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onImageClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // The time is recorded before the call, so the window starts even if onImageClicked
            // throws.
            lastClickTime.longValue = currentTime
            onImageClicked()
        } // 否则忽略点击
    }
}
