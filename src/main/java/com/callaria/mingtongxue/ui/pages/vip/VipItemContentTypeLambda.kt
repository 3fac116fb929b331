/*
 * Reads items[index], which throws when out of range, yet always returns null.
 */
package com.callaria.mingtongxue.ui.pages.vip

class VipItemContentTypeLambda( private val items:List<Any?> ):(Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
