/*
 * Returns a callback that stores the string parsed with toInt, which throws on non-numeric text.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableIntState

fun MinuteWheelSheetParsed(dataDelegate: MutableIntState): (String) -> Unit = {
                dataDelegate.intValue = it.toInt()
            }
