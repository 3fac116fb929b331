/*
 * Returns a callback that stores each picked date in the given shared state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import java.time.LocalDate

fun DateWheelSheetPicked(dateDelegate: MutableState<LocalDate>): (LocalDate) -> Unit = {
                dateDelegate.value = it
            }
