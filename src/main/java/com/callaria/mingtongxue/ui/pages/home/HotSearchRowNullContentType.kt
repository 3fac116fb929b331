/*
 * Returns null for any string, giving every row item the same content type.
 */
package com.callaria.mingtongxue.ui.pages.home

private object HotSearchRowNullContentType : (String?) -> Nothing? {
   override operator fun invoke(@Suppress("UNUSED_PARAMETER") item: String?): Nothing? = null
}
