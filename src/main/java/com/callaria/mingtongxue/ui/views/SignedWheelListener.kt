/*
 * Writes each float the wheel reports into the shared state that confirmSignedValue later reads.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableFloatState

class SignedWheelListener(
    private val dataState: MutableFloatState
) : Function1<Float, Unit> {
    override fun invoke(it: Float) {
        dataState.floatValue = it
    }
}
