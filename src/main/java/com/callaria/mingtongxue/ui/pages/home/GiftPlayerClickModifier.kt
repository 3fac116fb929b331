/*
 * Makes a composable wrapper that adds a click handler to a Modifier, with no press indication.
 * The handler passes the stored EyeExercise to onGoPlayerClicked, but only if at least time
 * milliseconds have passed since the last accepted click. The last accepted time is kept in
 * remembered Compose state, so it lasts across recompositions.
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

class GiftPlayerClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onGoPlayerClicked: (EyeExercise) -> Unit,
    private val exercise: EyeExercise
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starts at 0, so the first click passes whenever the clock reads at least time ms.
        val lastClickTime = remember { mutableLongStateOf(0) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
        ) {
            // With time 500 and a last accepted click at 10000, a click at 10300 gives 9800 <
            // 10000 and is ignored, while one at 10600 is accepted.
            val currentTime = System.currentTimeMillis()
            // Ignore clicks arriving within `time` ms of the last accepted one
            if (currentTime - time < lastClickTime.longValue) return@clickable
            lastClickTime.longValue = currentTime
            onGoPlayerClicked(exercise)
        }
    }
}
