/*
 * Wraps a back callback in a no-argument action that calls it.
 */
package com.callaria.mingtongxue.ui.pages.mine

internal data class OnBackClickAction(private val onBackClicked: () -> Unit) : () -> Unit {
    override fun invoke() = onBackClicked()
}
