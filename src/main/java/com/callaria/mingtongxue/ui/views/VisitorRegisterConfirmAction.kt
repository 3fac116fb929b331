/*
 * Adapts a (Boolean) -> Unit callback to () -> Unit by always passing true.
 */
package com.callaria.mingtongxue.ui.views

internal class VisitorRegisterConfirmAction(
    private val onConfirm: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = onConfirm(true)
}
