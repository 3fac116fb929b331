/*
 * Uses each item's position index, unchanged, as its key.
 */
package com.callaria.mingtongxue.ui.views

internal object BottomSheetIndexKey : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
