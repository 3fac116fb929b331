/*
 * Adapts a callback into a function object that forwards each call to it.
 */
package com.callaria.mingtongxue.ui.views

internal class WithEmptyImageButtonAction(
	private val onButtonClicked: () -> Unit,
) : () -> Unit {
	override fun invoke() = onButtonClicked()
}
