/*
 * Key function that yields null for any emoji string.
 */
package com.callaria.mingtongxue.ui.pages.social.post

object EmojiGridNoKey: (String) -> Any? {
    override fun invoke(item: String): Any? {
        return null
    }
}
