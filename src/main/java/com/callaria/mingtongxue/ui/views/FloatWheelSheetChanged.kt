/*
 * Returns a callback that writes each changed float into the shared state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableFloatState

fun FloatWheelSheetChanged(dataDelegate: MutableFloatState): (Float) -> Unit = {
                dataDelegate.floatValue = it
            }
