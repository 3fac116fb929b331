/*
 * Gives a null content type for every index, but the list lookup still throws on an out-of-range
 * index.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.MingMessage

class NullContentType(private val items: List<MingMessage>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
