/*
 * Debounces onClicked: a click runs it and records its time only when time ms have passed since
 * the recorded one.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.runtime.MutableLongState

class PointsGiftClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // This is the same as currentTime - lastClickTime >= time, so a gap of exactly time ms is
        // accepted.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onClicked()
        } // 否则忽略点击
    }
}
