/*
 * Throttles the child "more" callback using a last-click time passed in from outside. Handlers
 * given the same state block each other for the window.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

class DebouncedChildMoreClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onChildMoreClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        if (current - time >= lastClickTime.longValue) {
            // Only accepted clicks move the reference time; rejected ones leave it as it was.
            lastClickTime.longValue = current
            onChildMoreClicked.invoke()
        }
    }
}
