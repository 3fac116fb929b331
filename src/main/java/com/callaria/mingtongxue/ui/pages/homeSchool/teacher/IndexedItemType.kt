/*
 * Content-type lambda that returns null for every index, though reading items[index] still throws
 * when out of range.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent

private class IndexedItemType(private val items: List<ShellStudent>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
