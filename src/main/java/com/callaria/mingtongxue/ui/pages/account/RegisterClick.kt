/*
 * Debounced register click that calls onRegisterClicked with an empty string once at least [time]
 * ms have passed since the last accepted click.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState

class RegisterClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onRegisterClicked: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currTime = System.currentTimeMillis()
        if (currTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currTime
            onRegisterClicked("")
        }
    }
}
