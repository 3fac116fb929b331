/*
 * A shared no-argument action that does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages.home

internal object MyViewAction1 : () -> Unit {
    override fun invoke() {}
}
