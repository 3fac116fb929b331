/*
 * Adapts a back-click callback into a no-argument function object that calls it directly.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

internal class BackClickWrapper(
    private val onBackClicked: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onBackClicked()
    }

}
