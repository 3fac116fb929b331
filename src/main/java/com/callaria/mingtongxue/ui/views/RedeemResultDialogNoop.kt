/*
 * Declares a private function object whose invoke does nothing when called.
 */
package com.callaria.mingtongxue.ui.views

private object RedeemResultDialogNoop: () -> Unit {
    override fun invoke() {
        // 默认关闭回调：不执行任何动作。
    }
}
