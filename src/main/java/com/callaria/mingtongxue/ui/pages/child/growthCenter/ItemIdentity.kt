/*
 * Maps each index to itself, returning the Int unchanged.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

private object ItemIdentity : (Int) -> Int {
    override fun invoke(index: Int): Int = index
}
