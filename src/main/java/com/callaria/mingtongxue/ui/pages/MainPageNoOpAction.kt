/*
 * An empty no-argument callback that does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages

private object MainPageNoOpAction : () -> Unit {
    override fun invoke() {}
}
