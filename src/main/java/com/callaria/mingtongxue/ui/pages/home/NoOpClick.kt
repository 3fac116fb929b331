/*
 * A single shared click handler that does nothing and returns Unit.
 */
package com.callaria.mingtongxue.ui.pages.home

private object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}
