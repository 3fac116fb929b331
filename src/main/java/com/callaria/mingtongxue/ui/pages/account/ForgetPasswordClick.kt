/*
 * Debounced click that hands the account captured at construction to onForgetPasswordClicked.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.runtime.MutableLongState

class ForgetPasswordClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onForgetPasswordClicked: (String) -> Unit,
    private val account: String,
) : () -> Unit {
    override fun invoke() {
        val currTime = System.currentTimeMillis()
        if (currTime - time >= lastClickTime.longValue) {
            // Any other handler given the same lastClickTime is also held off by this write.
            lastClickTime.longValue = currTime
            onForgetPasswordClicked(account)
        }
    }
}
