/*
 * A second singleton no-op callback that behaves the same as EmptyClickAction.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

object EmptyClickAction2: () -> Unit {
    override fun invoke() {

    }

}
