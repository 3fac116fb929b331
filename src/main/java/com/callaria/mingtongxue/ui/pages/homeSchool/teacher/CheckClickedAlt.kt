/*
 * Same debounce as CheckClicked around onCheckClicked; with time 500 and a last accepted click at
 * 10_000, a click at 10_400 is dropped and one at 10_500 runs.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class CheckClickedAlt(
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
