/*
 * Adapts onToFinish into a function object that forwards each call.
 */
package com.callaria.mingtongxue.ui.views

internal class FaceTipDialogSkipAction(private val onToFinish: () -> Unit) : () -> Unit {
    override fun invoke() {
        onToFinish()
    }
}
