/*
 * Opens the phone input and moves focus to it, throttled by a shared last-click time. It is the
 * reverse of the no-ripple modifier, which hides the input and clears focus.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class DebouncedPhoneInputFocus(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val requester: FocusRequester,
    private val showPhoneInput: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val current = System.currentTimeMillis()
        if (current - time >= lastClickTime.longValue) {
            lastClickTime.longValue = current
            // The input is made visible first and focus is requested second.
            showPhoneInput.value = true
            requester.requestFocus()
        }
    }
}
