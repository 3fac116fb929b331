/*
 * Turns an eye exercise card into a clickable modifier with no ripple that sends its exercise to
 * onGoPlayerClicked. Clicks go through EyeCardPlayerClickDebounce, which ignores any click within
 * `time` ms of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.data.EyeExercise

// Debounced clickable without ripple indication for an eye exercise card
class EyeCardClickNoRipple(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onGoPlayerClicked: (EyeExercise) -> Unit,
    private val exercise: EyeExercise
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starts at 0, so the first click passes the debounce check. It is remembered so the
        // timestamp outlives recomposition, even though each recomposition builds a new debounce
        // object around it.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null removes the ripple, and the remembered interaction source keeps press
        // state stable across recompositions.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = EyeCardPlayerClickDebounce(time, lastClickTime, onGoPlayerClicked, exercise)
        )
    }
}
