/*
 * A key or type function that returns null for every item.
 */
package com.callaria.mingtongxue.ui.pages.test

object NullItemKey : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
