/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

object EmptyClickAction: () -> Unit {
    override fun invoke() {

    }

}
