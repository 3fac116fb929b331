/*
 * Waits 100 ms, then passes the date currently in the shared state to the OK callback.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import kotlinx.coroutines.delay

suspend fun DateWheelSheetAction(
    dateDelegate: MutableState<LocalDate>,
    onOkClicked: (LocalDate) -> Unit,
) {
    delay(100)
    onOkClicked(dateDelegate.value)
}
