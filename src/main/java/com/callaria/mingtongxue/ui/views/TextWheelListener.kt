/*
 * Writes each string the wheel reports into the shared state that confirmTextValue later reads.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState

class TextWheelListener(
    private val dataState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        dataState.value = it
    }
}
