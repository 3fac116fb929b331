/*
 * Singleton zero-argument action whose invocation does nothing; one shared instance serves every
 * use.
 */
package com.callaria.mingtongxue.ui.pages.home

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
