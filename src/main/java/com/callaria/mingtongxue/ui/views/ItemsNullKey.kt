/*
 * Ignores its argument and returns null for every item passed.
 */
package com.callaria.mingtongxue.ui.views

object ItemsNullKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? = null
}
