/*
 * Throttles the member-add callback. It runs only if `time` milliseconds have passed since the
 * last accepted click stored in the state.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

class DebouncedMemberAddClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onMemberAddClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        if (current - time >= lastClickTime.longValue) {
            // Updating the stored time starts a new window of length `time`.
            lastClickTime.longValue = current
            onMemberAddClicked.invoke()
        }
    }
}
