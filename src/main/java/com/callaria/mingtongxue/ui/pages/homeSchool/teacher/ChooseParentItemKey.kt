/*
 * Maps an index to whatever key returns for that index and its item.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

fun ChooseParentItemKey(
    key: (Int, Any) -> Any,
    items: List<Any>
) = fun(index: Int) : Any {
    val item = items[index]
    return key(index, item)
}
