/*
 * Adapts a per-emoji key lambda so that it looks up its emoji by grid index.
 */
package com.callaria.mingtongxue.ui.pages.social.post

class EmojiGridKey(
    private val key: (String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
