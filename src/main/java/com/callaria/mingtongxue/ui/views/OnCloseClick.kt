/*
 * Wraps the onClose lambda as a Function0; invoking an instance calls it.
 */
package com.callaria.mingtongxue.ui.views

internal class OnCloseClick(
    private val onClose: () -> Unit,
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        onClose()
    }
}
