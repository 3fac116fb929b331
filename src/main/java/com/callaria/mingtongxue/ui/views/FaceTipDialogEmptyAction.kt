/*
 * Shared no-op callback object that ignores every call made to it.
 */
package com.callaria.mingtongxue.ui.views

internal object FaceTipDialogEmptyAction : () -> Unit {
    override fun invoke() {}
}
