/*
 * Stateless one-argument callback that ignores its argument and does nothing.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

internal object ReplyInAskItemNoOp1 : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

    }
}
