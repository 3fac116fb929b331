/*
 * Makes a ripple-free clickable modifier that calls iDontCare on the HomeViewModel, dropping
 * clicks that land within time milliseconds of the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.viewmodel.HomeViewModel

class IDontCareClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: HomeViewModel
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the last accepted click time survives recomposition; starting at 0 lets
        // the first click through.
        val lastTime = remember { mutableLongStateOf(0) }
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            val newTime = System.currentTimeMillis()
            // Passes only if newTime is at least lastTime plus time: with time 500 and lastTime
            // 2000, a click at 2300 is dropped and one at 2600 passes.
            if (newTime - time < lastTime.longValue) return@clickable
            lastTime.longValue = newTime
            viewModel.iDontCare()
        }
    }
}
