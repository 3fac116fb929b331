/*
 * Gives null as the content type for every index, after first reading items[index], which throws
 * for an out-of-range index.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import com.callaria.mingtongxue.model.data.ChildTrend

internal class ItemTypeFunction(private val items: List<ChildTrend>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
