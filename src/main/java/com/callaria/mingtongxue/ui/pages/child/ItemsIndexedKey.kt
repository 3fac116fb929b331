/*
 * Adapts a key function that takes an index and an item into a key lookup by index alone.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.ChildNoticeSetting

class ItemsIndexedKey(
    private val key: (Int, ChildNoticeSetting) -> Any,
    private val items: List<ChildNoticeSetting>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
