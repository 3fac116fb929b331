/*
 * Builds each index's key from the index and its item via key.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class ItemKeyLambda(
    private val items: List<Any>,
    private val key: (Int, Any) -> Any,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
