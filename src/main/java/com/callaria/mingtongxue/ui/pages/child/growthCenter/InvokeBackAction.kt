/*
 * Wraps onBackClicked as a class, forwarding each invoke to it.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

private class InvokeBackAction(private val onBackClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBackClicked()
    }
}
