package com.callaria.mingtongxue.ui.pages.homeSchool

/**
 * Function object that runs onBackClicked each time it is invoked.
 */
internal class BackClickAction(private val onBackClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClicked()
    }
}
