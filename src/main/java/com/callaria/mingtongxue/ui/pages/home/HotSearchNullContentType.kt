/*
 * Content type function that gives null for every item.
 */
package com.callaria.mingtongxue.ui.pages.home

internal object HotSearchNullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
