/*
 * Throttles onGoVipClicked to at most one run per time milliseconds, measured from the last run
 * and not from the last tap.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState

class MinePageOnGoVipDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onGoVipClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onGoVipClicked()
        }
    }
}
