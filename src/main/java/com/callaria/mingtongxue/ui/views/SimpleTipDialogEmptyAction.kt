/*
 * A shared no-op callback whose invoke does nothing and returns Unit.
 */
package com.callaria.mingtongxue.ui.views

internal object SimpleTipDialogEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
