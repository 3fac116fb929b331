/*
 * A (String) -> Unit that discards its argument, for use where a text callback is required but
 * should do nothing.
 */
package com.callaria.mingtongxue.ui.pages.account

internal object InputGroupIgnoreText : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
