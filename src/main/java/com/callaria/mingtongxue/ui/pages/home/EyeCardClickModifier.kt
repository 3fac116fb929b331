package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.model.data.EyeExercise

/**
 * Wraps a modifier with a click handler that has no ripple and opens the player for one exercise;
 * `time` and the remembered last-click time go to EyeCard2PlayerClickDebounce.
 */
class EyeCardClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onGoPlayerClicked: (exercise: EyeExercise) -> Unit,
    private val exercise: EyeExercise
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the last-click time survives recomposition; the initial 0 lets the first
        // click through.
        val lastTime = remember { mutableLongStateOf(0) }
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = EyeCard2PlayerClickDebounce(time, lastTime, onGoPlayerClicked, exercise)
        )
    }
}
