/*
 * Waits 100 ms, then passes the float held in the shared state to the OK callback.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.delay

suspend fun FloatWheelSheetAction(
    dataDelegate: MutableFloatState,
    onOkClicked: (Float) -> Unit,
) {
    delay(100)
    onOkClicked(dataDelegate.floatValue)
}
