/*
 * Maps an index to what key returns for that index and item.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

fun DetailContentItemKey(
    key: (Int, Any) -> Any,
    items: List<Any>
) = fun(index: Int) : Any {
    val item = items[index]
    return key(index, item)
}
