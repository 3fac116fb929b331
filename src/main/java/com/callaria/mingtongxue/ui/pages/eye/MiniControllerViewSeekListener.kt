/*
 * A Float seek callback with an empty body; every value is ignored.
 */
package com.callaria.mingtongxue.ui.pages.eye

internal object MiniControllerViewSeekListener : (Float) -> Unit {
    override fun invoke(p1: Float) {
    }
}
