/*
 * Maps a list index to its item's content type through the given function.
 */
package com.callaria.mingtongxue.ui.pages.home

internal class HotSearchContentTypeAt<T>(private val contentType: (T) -> Any?, private val items: List<T>): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
