/*
 * Sealed type with exactly two singleton states, Green and Red, for exhaustive when checks.
 */
package com.callaria.mingtongxue.viewmodel

sealed class ChildBindingState {
    data object Green : ChildBindingState()

    data object Red : ChildBindingState()
}
