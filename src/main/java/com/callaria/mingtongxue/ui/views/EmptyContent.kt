/*
 * Declares a closed set of empty-state kinds, currently holding only the search variant.
 */
package com.callaria.mingtongxue.ui.views

sealed class EmptyContent()  {
    data object EmptySearch: EmptyContent()
}
