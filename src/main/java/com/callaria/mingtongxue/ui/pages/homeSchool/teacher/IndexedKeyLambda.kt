/*
 * Gives each index its key by passing the index and the item at that index to the key function.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

/**
 * IndexedKeyLambda - 用于 LazyColumn 的 key 参数
 */
class IndexedKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
