/*
 * Debounces a back callback against a click timestamp that the caller owns.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class TopBarsBackClick3(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // lastClickTime is passed in, so handlers that share one state object throttle each other.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onBackClick()
        }
    }
}
