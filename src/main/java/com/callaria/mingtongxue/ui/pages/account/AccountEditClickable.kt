/*
 * Builds a clickable Modifier for the account field that shows no ripple and lets through at most
 * one click per [time] ms, each passing an empty string to onValueChanged. It must be called
 * during composition because it remembers its state.
 */
package com.callaria.mingtongxue.ui.pages.account

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

class AccountEditClickable(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onValueChanged: (String) -> Unit,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered, so the last accepted click time survives recomposition. Starting at 0 lets
        // the first click through.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // No ripple on click.
        val indication: Indication? = null
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(interactionSource, indication, enabled, onClickLabel, role) {
            val currTime = System.currentTimeMillis()
            // With time 500 and a last accepted click at 1000, a click at 1400 gives 900 and is
            // dropped, while one at 1600 gives 1100 and passes.
            if (currTime - time >= lastClickTime.longValue) {
                lastClickTime.longValue = currTime
                onValueChanged.invoke("")
            }
        }
    }
}
