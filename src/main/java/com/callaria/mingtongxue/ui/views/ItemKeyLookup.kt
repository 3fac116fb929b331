/*
 * Maps a grid index to the key of its item string.
 */
package com.callaria.mingtongxue.ui.views

class ItemKeyLookup(
    private val key: (String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
