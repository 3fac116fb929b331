/*
 * Adapts a key function taking index and item into one taking only the index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

class HomeWorkPubItemKeyLambda(
    private val key: Function2<Int, Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any {
        // Throws for an index outside items.
        return key.invoke(p1, items[p1])
    }
}
