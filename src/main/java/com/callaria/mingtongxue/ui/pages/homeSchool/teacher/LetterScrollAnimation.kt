/*
 * Animates the list to the letter's first item, waits half a second, then sets letterInt back to
 * 0.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState

import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.LetterData

import kotlinx.coroutines.delay

internal suspend fun scrollToLetterAndReset(
    listState: LazyListState,
    letter: LetterData,
    letterInt: MutableIntState,
) {
    listState.animateScrollToItem(letter.start)
    delay(500L)
    letterInt.value = 0
}
