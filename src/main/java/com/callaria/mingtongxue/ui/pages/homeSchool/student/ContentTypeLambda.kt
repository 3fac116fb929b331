/*
 * Gives every list index a null content type, after reading that item.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

internal class ContentTypeLambda(
    private val items: List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
