/*
 * Gives every system notice in a lazy list the same content type, null.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SystemNotice

/**
 * ContentType lambda for SystemNotice items
 */
class SystemNoticeContentTypeLambda(
    private val items: List<SystemNotice>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside the list throws here; the element itself is discarded.
        items[index]
        return null
    }
}
