/*
 * A second empty no-argument callback that behaves the same as MainPageNoOpAction.
 */
package com.callaria.mingtongxue.ui.pages

private object MainPageNoOpAction2 : () -> Unit {
    override fun invoke() {}
}
