/*
 * Turns a per-user key lambda into an index-based one; an index outside items throws.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.model.data.BaseUser

class AtGridKey(
    private val key: (BaseUser) -> Any,
    private val items: List<BaseUser>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
