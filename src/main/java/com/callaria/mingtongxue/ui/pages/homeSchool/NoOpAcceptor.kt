package com.callaria.mingtongxue.ui.pages.homeSchool

/**
 * Single-argument callback of any type that discards its value and does nothing.
 */
private object NoOpAcceptor : (Any) -> Unit {
    override fun invoke(value: Any) = Unit
}
