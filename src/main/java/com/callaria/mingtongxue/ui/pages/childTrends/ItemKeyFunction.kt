/*
 * Turns a key function of index and ChildTrend into a function of index alone by looking the item
 * up in the stored list.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import com.callaria.mingtongxue.model.data.ChildTrend

internal class ItemKeyFunction(
    private val key: (index: Int, item: ChildTrend) -> Any,
    private val items: List<ChildTrend>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
