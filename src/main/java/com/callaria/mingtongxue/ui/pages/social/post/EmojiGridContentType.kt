/*
 * Adapts a per-emoji content-type lambda so that it takes a grid index into items.
 */
package com.callaria.mingtongxue.ui.pages.social.post

class EmojiGridContentType(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
