/*
 * Function object that returns its Int argument unchanged, for any value.
 */
package com.callaria.mingtongxue.ui.pages.watch

internal object IdentityInt : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
