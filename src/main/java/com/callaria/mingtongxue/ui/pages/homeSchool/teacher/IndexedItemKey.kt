/*
 * Turns a two-argument key function into an index-only one by reading items[index]; an
 * out-of-range index throws.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent

private class IndexedItemKey(private val key: (Int, ShellStudent) -> Any, private val items: List<ShellStudent>) :(Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
