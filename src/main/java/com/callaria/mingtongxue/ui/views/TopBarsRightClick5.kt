/*
 * Throttles the right-button action to one accepted tap per time milliseconds.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class TopBarsRightClick5(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onRightClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 400 and a last tap at 5000, taps before 5400 are ignored.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onRightClicked()
        }
    }
}
