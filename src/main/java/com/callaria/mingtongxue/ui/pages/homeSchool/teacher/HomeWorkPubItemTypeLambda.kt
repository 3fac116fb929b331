package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

/**
 * Gives every index a null content type, so all items count as one type.
 */
class HomeWorkPubItemTypeLambda(private val items: List<Any>) : Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
