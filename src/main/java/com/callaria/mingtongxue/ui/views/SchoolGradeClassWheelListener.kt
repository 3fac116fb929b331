/*
 * Turns a wheel's selected index into its entry from texts and stores it in the shared state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.response.SchoolGradeClassName

class SchoolGradeClassWheelListener(
    private val texts: List<SchoolGradeClassName>,
    private val dataState: MutableState<SchoolGradeClassName>
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // An index outside texts throws IndexOutOfBoundsException here.
        dataState.value = texts[index]
    }
}
