/*
 * Binds a message list so an (index, message) key function can be called with an index alone.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.model.data.MingMessage

class ItemKeyLambda(
    private val key: (Int, MingMessage) -> Any,
    private val items: List<MingMessage>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException from the list lookup.
     */
    override fun invoke(i: Int): Any = key(i, items[i])
}
