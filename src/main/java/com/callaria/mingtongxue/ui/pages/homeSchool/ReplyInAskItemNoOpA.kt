/*
 * Stateless zero-argument callback that does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

internal object ReplyInAskItemNoOpA : () -> Unit {
    override fun invoke() {

    }
}
