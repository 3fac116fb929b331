/*
 * A function object that returns its Int argument unchanged.
 */
package com.callaria.mingtongxue.ui.pages.child

object IntIdentity4 : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return p1
    }

}
