/*
 * Uses each item's index, unchanged, as its own content type.
 */
package com.callaria.mingtongxue.ui.views

internal object BottomSheetContentType : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
