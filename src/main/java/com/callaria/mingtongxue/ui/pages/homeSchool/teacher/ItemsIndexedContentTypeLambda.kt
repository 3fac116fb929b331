/*
 * Content-type lambda that reads items[index], throwing on an out-of-range index, and always
 * returns null.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

class ItemsIndexedContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
