/*
 * Maps a list index to its item's key through the given function.
 */
package com.callaria.mingtongxue.ui.pages.home

internal class HotSearchKeyAt<T>(private val key: (T) -> Any, private val items: List<T>): (Int) -> Any {
    override fun invoke(index: Int): Any {
       return key(items[index])
    }
}
