/*
 * Back handler that skips taps arriving within time milliseconds of the previously accepted one.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class TopBarsBackClick8(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onBackClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // A time of zero lets every tap through unless the system clock moves backwards.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onBackClick()
        }
    }
}
