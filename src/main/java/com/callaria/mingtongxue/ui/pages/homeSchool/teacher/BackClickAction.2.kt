package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

/**
 * Forwards the tap directly, with no debounce or focus change.
 */
private class BackClickAction(
    private val onBackClicked: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onBackClicked()
    }
}
