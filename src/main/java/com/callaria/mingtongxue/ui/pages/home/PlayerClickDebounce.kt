package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.EyeExercise

/**
 * Several handlers can share one lastClickTime. With time 500 and the last accept at 1000, clicks
 * before 1500 are dropped.
 */
class PlayerClickDebounce(private val time: Long, private val lastClickTime: MutableLongState, private val onGoPlayerClicked: (EyeExercise) -> Unit, private val exercise: EyeExercise) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Accept the click only when at least `time` ms have passed since the last accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onGoPlayerClicked(exercise)
        }
    }
}
