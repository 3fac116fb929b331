/*
 * Content-type lambda that reports null for every hot-search chip.
 */
package com.callaria.mingtongxue.ui.pages.home

internal object HotSearchChipNoContentType : (String) -> Nothing? {
    override fun invoke(hot: String): Nothing? = null
}
