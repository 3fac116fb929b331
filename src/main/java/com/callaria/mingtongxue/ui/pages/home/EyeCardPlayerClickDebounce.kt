package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.EyeExercise

/**
 * EyeCardClickNoRipple remembers lastClickTime once per card, so each card throttles its own
 * clicks independently of the others.
 */
class EyeCardPlayerClickDebounce(private val time: Long, private val lastClickTime: MutableLongState, private val onGoPlayerClicked: (EyeExercise) -> Unit, private val exercise: EyeExercise) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Accept the click only when at least `time` ms have passed since the last accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onGoPlayerClicked(exercise)
        }
    }
}
