/*
 * Holds a name with start and end integers, each backed by Compose int state so composables that
 * read them recompose on change; both default to 0.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

import androidx.compose.runtime.mutableIntStateOf

class LetterData(
    val name: String, start: Int = 0, end: Int = 0
) {
    private val startState = mutableIntStateOf(start)
    var start: Int
        get() = startState.intValue
        set(value) {
            startState.intValue = value
        }
    private val endState = mutableIntStateOf(end)
    var end: Int
        get() = endState.intValue
        set(value) {
            endState.intValue = value
        }
}
