package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.MutableIntState

// Accessors of the letter bar's remembered states: the chosen letter index and the bubble value.
internal fun MutableIntState.getLetterIndex(): Int = intValue

internal fun MutableIntState.setLetterIndex(index: Int) {
    intValue = index
}

internal fun MutableIntState.setLetterInt(value: Int) {
    intValue = value
}
