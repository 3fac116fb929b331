/*
 * Function object that calls the given back-click callback each time it is invoked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

internal class BackClickAction(private val onBackClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClicked()
    }
}
