/*
 * Another stateless zero-argument callback whose invoke has no effect.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

internal object ReplyInAskItemNoOpB : () -> Unit {
    override fun invoke() {

    }
}
