/*
 * Debounced click handler that forwards a tap to onExchangeClicked only if time milliseconds have
 * passed since the last accepted one.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableLongState

internal class ExchangeClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onExchangeClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        val lastClickTimeValue = lastClickTime.longValue

        if (current - time >= lastClickTimeValue) {
            // The time is written before onExchangeClicked runs, so the tap counts as accepted
            // even if the callback throws.
            lastClickTime.longValue = current
            onExchangeClicked()
        }
    }
}
