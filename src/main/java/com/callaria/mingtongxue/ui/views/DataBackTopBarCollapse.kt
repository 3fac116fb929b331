/*
 * Callback that closes a menu by setting the shared expanded flag to false.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState

class DataBackTopBarCollapse(
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
    }
}
