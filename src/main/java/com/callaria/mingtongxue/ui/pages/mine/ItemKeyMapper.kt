/*
 * Turns a list index into a key computed from that index and its item.
 */
package com.callaria.mingtongxue.ui.pages.mine

class ItemKeyMapper<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
