/*
 * Builds a lookup returning null as every index's content type.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

fun ChooseParentContentType(items: List<Any>) = fun(key: Int) : Any? {
    val item = items[key]
    return null
}
