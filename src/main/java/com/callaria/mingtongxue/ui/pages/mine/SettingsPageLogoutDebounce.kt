/*
 * Throttles onLogout so that repeated taps within time milliseconds of the last accepted one do
 * nothing.
 */
package com.callaria.mingtongxue.ui.pages.mine

import androidx.compose.runtime.MutableLongState

class SettingsPageLogoutDebounce(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onLogout: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // The time is stored before onLogout runs, so even if onLogout throws, retries stay
            // blocked for the window.
            lastClickTime.longValue = currentTime
            onLogout()
        }
    }
}
