/*
 * Builds a clickable modifier with no ripple that takes the EyeViewModel out of full screen when
 * tapped. Taps that come within time milliseconds of the last accepted tap are ignored.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.EyeViewModel

internal class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: EyeViewModel,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This is remembered, so the debounce window survives recomposition. Starting at 0 lets
        // the first tap through.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // Setting indication to null removes the visual feedback. Example with time 500 and the
        // last tap at 1000: a tap at 1400 gives 900 < 1000 and is dropped, while a tap at 1600
        // gives 1100 and is accepted.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                val currentTime = System.currentTimeMillis()
                if (currentTime - time < lastClickTime.longValue) return@clickable
                lastClickTime.longValue = currentTime
                viewModel.exitFullScreen()
            }
        )
    }
}
