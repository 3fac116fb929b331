/*
 * Returns a callback that writes each picked date-time into the given shared state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime

fun DateTimeWheelSheetPicked(dateDelegate: MutableState<LocalDateTime>): (LocalDateTime) -> Unit = {
                dateDelegate.value = it
            }
