/*
 * Declares a private function object whose invoke performs no action.
 */
package com.callaria.mingtongxue.ui.views

/**
 * 无操作回调。
 */
private object ShowMingLogoutDialogNoop : () -> Unit {
    override fun invoke() {
        // 不执行任何动作。
    }
}
