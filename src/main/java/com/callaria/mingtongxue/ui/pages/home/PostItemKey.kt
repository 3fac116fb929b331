/*
 * Computes an item's key by passing its index and items[index] to the supplied key function.
 */
package com.callaria.mingtongxue.ui.pages.home

class PostItemKey(
    private val key : (Int, Any?) -> Any,
    private val items : List<Any>,
) : Function1<Int, Any> {
    override fun invoke(index : Int) : Any {
        return key(index, items[index])
    }
}
