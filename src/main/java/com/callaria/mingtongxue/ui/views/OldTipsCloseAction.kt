/*
 * Wraps a close callback in a function object that forwards each call.
 */
package com.callaria.mingtongxue.ui.views

private class OldTipsCloseAction(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClose()
    }
}
