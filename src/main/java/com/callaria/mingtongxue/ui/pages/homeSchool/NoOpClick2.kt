package com.callaria.mingtongxue.ui.pages.homeSchool

/**
 * Another empty no-argument click handler that ignores the click entirely.
 */
private object NoOpClick2 : () -> Unit {
    override fun invoke() = Unit
}
