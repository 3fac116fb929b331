/*
 * A shared callback object that does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.pages.child

private object PageContentNoOp : () -> Unit {
    override fun invoke() {}
}
