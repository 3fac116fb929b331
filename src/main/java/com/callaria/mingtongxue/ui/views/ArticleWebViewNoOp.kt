/*
 * A function object that takes no arguments and does nothing when invoked.
 */
package com.callaria.mingtongxue.ui.views

internal object ArticleWebViewNoOp : () -> Unit {
    override fun invoke() = Unit
}
