/*
 * Identity function on Int: each input comes back as its output.
 */
package com.callaria.mingtongxue.ui.pages.watch

internal object IdentityIntKey : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
