/*
 * Wraps the onGoDetail lambda as a Function0; invoking an instance calls it.
 */
package com.callaria.mingtongxue.ui.views

internal class OnGoDetailClick(
    private val onGoDetail: () -> Unit,
) : Function0<kotlin.Unit> {
    override operator fun invoke() {
        onGoDetail()
    }
}
