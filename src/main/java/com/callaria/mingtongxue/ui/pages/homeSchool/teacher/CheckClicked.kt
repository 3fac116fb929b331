/*
 * Debounced wrapper around onCheckClicked: the callback runs only when the current time minus time
 * reaches the last accepted click time, which is then updated.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class CheckClicked(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onCheckClicked: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            onCheckClicked()
        }
    }
}
