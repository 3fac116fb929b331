/*
 * Shared no-op callback object that does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.views

internal object FirstAgreeDialogEmptyAction : () -> Unit {
    override fun invoke() {}
}
