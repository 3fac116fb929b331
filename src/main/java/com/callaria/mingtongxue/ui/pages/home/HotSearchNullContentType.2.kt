/*
 * Returns null for every group, so all groups share one content type.
 */
package com.callaria.mingtongxue.ui.pages.home

private object HotSearchNullContentType : (List<String>?) -> Nothing? {
   override operator fun invoke(@Suppress("UNUSED_PARAMETER") item: List<String>?): Nothing? = null
}
