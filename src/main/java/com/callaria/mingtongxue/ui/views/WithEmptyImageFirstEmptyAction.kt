/*
 * A private no-op function object usable only within this file.
 */
package com.callaria.mingtongxue.ui.views

private object WithEmptyImageFirstEmptyAction : () -> Unit {
    override fun invoke() {}
}
