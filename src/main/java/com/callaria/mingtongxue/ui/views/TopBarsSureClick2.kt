/*
 * Throttles the confirm callback so that quick double taps trigger it once.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

class TopBarsSureClick2(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onSureClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 600 and a last tap at 3000, a tap at 3599 is dropped and a tap at 3600 runs.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onSureClick()
        }
    }
}
