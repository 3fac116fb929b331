/*
 * Click handler for the forget-password link that forwards the captured account, skipping clicks
 * made within [time] ms of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState

class ForgetPasswordLinkClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onForgetPasswordClicked: (String) -> Unit,
    private val account: String,
) : () -> Unit {
    override fun invoke() {
        val currTime = System.currentTimeMillis()
        if (currTime - time >= lastClickTime.longValue) {
            // Recorded before the callback runs, so a repeat click during it is rejected.
            lastClickTime.longValue = currTime
            onForgetPasswordClicked(account)
        }
    }
}
