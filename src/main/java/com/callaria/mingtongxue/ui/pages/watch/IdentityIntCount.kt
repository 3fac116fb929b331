/*
 * Maps every Int to itself; no bounds or range checks are made.
 */
package com.callaria.mingtongxue.ui.pages.watch

internal object IdentityIntCount : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
