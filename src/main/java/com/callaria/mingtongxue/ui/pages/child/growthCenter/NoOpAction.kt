/*
 * A single shared no-argument callback whose invoke does nothing.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
