/*
 * Adapts a per-user content-type lambda into one that takes a grid index and looks the user up in
 * items.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import com.callaria.mingtongxue.model.data.BaseUser

class AtGridContentType(
    private val contentType: (BaseUser) -> Any?,
    private val items: List<BaseUser>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
