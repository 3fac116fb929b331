/*
 * Debounced click that flips showContent between true and false, at most once per [time] ms.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

class PasswordVisibilityClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val showContent: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currTime = System.currentTimeMillis()
        if (currTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currTime
            // Writing the MutableState makes the composables that read it recompose with the new
            // visibility.
            showContent.value = !showContent.value
        }
    }
}
