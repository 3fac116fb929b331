/*
 * Callable that passes a back click on only once the given interval has passed since the last
 * accepted click.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.runtime.MutableState

private class DebouncedBackClick(
    private val time: Long,
    private val lastClickTime: MutableState<Long>,
    private val onBackClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentClickTime = System.currentTimeMillis()
        // With time 500 and a last click at 1000, a click at 1400 is ignored and one at 1500
        // passes.
        if (currentClickTime - time >= lastClickTime.value) {
            lastClickTime.value = currentClickTime
            onBackClick()
        }
    }
}
