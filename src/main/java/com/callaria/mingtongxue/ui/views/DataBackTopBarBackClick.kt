/*
 * Throttles a back callback so that it runs at most once per time milliseconds.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class DataBackTopBarBackClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 500 and a last accepted tap at 1000, a tap at 1400 is dropped and a tap at
        // 1500 runs.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onBackClick()
        }
    }
}
