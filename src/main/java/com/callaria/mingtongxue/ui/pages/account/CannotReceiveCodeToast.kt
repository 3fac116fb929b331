/*
 * Invoking this function object shows a fixed toast message.
 */
package com.callaria.mingtongxue.ui.pages.account

import com.callaria.mingtongxue.utils.showToast

object CannotReceiveCodeToast : () -> Unit {
    override fun invoke() {
        showToast("收不到验证码")
    }
}
