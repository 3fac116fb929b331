/*
 * Wraps onBackClicked and forwards each call to it unchanged.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

private class BackClickAction(private val onBackClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClicked()
    }
}
