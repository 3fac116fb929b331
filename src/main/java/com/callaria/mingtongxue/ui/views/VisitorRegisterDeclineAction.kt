/*
 * Adapts a (Boolean) -> Unit callback to () -> Unit by always passing false.
 */
package com.callaria.mingtongxue.ui.views

internal class VisitorRegisterDeclineAction(
    private val onConfirm: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() = onConfirm(false)
}
