/*
 * Closed set of three singleton cases, so a when over it needs no else branch.
 */
package com.callaria.mingtongxue.ui.pages.child

sealed class ChildItemState() {
    data object ItemEmpty: ChildItemState()
    data object ItemChild: ChildItemState()
    data object ItemAdd: ChildItemState()
}
