package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.EyeExercise

/**
 * This follows the same rule: with time 500 and the last accept at 2000, the next click passes at
 * 2500 or later.
 */
class EyeCard2PlayerClickDebounce(private val time: Long, private val lastClickTime: MutableLongState, private val onGoPlayerClicked: (EyeExercise) -> Unit, private val exercise: EyeExercise) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Accept the click only when at least `time` ms have passed since the last accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onGoPlayerClicked(exercise)
        }
    }
}
