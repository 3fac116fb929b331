/*
 * Builds a clickable Modifier with no indication that drops taps coming too soon after the last
 * accepted one; an accepted tap hides the tips by clearing showTips.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

internal class TipsClickNoRipple(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val time: Long,
    val showTips: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(ele: Modifier): Modifier {

        // Holds the last accepted click time across recompositions; the 0 start lets the first tap
        // through unless time is larger than the current epoch milliseconds.
        val mutableState2 = remember { mutableLongStateOf(0L) }
        val mutableInteractionSource = remember { MutableInteractionSource() }

        val coordinator =
            ele.clickable(
                mutableInteractionSource,
                null,
                this.enabled,
                this.onClickLabel,
                this.role
            ) {
                var currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks that arrive within `time` ms of the last accepted one
                if (currentTimeMillis - this.time >= mutableState2.longValue) {
                    mutableState2.longValue = currentTimeMillis
                    showTips.value = false
                }
            }

        return coordinator
    }
}
