/*
 * A no-argument function object whose invocation does nothing and returns Unit.
 */
package com.callaria.mingtongxue.ui.views

internal object AskBarFullNoOp : () -> Unit {
    override fun invoke() = Unit
}
