/*
 * Content-type lookup that returns null for every index. The list read still throws for an index
 * outside items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

private class ItemTypeFunction(
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
