/*
 * Returns a callback that writes each changed int into the shared state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableIntState

fun NumberWheelSheetChanged(dataDelegate: MutableIntState): (Int) -> Unit = {
                dataDelegate.intValue = it
            }
