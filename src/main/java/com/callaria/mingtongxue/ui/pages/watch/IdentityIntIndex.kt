/*
 * Returns the given index as is, including zero and negatives.
 */
package com.callaria.mingtongxue.ui.pages.watch

internal object IdentityIntIndex : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
