/*
 * A shared string callback that ignores its argument and does nothing.
 */
package com.callaria.mingtongxue.ui.pages.mine

internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
