/*
 * Wraps a callback so that invoking this object calls onClose.
 */
package com.callaria.mingtongxue.ui.views

internal class TaskResultDialogCloseAction(
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() = onClose()
}
