/*
 * Adapts a key function taking index and notice into the index-only key lambda a lazy list
 * expects.
 */
package com.callaria.mingtongxue.ui.pages.home

import com.callaria.mingtongxue.viewmodel.SystemNotice

/**
 * Key lambda for SystemNotice items
 */
class SystemNoticeItemKeyLambda(
    private val key: (Int, SystemNotice) -> Any,
    private val items: List<SystemNotice>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
