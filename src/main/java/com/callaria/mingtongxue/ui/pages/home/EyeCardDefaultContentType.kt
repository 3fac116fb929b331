/*
 * A content-type lambda that ignores its argument and always returns null.
 */
package com.callaria.mingtongxue.ui.pages.home

object EyeCardDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(@Suppress("unused") value: Any?) = null
}
