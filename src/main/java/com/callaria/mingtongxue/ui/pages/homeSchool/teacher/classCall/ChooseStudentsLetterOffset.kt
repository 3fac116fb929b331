/*
 * Whatever offset arrives, writes the fixed value 100 into the shared int state, and the offset
 * itself is ignored.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset

internal class ChooseStudentsLetterOffset(private val letterInt: MutableIntState) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        letterInt.intValue = 100
    }
}
