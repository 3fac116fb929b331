/*
 * Sealed set of sheet bar kinds, with ShareBar its only case.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

sealed class SheetBar {
    data object ShareBar : SheetBar()
}
