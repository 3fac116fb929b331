/*
 * Throttles onClick so it runs only once time milliseconds have passed since its last run.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState

class MinePageOnClickDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and a last run at 1000, a tap at 1400 is dropped because 900 < 1000, while
        // a tap at 1500 runs.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onClick()
        }
    }
}
