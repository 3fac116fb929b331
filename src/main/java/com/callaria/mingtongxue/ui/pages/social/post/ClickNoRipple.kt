/*
 * Modifier that makes a node clickable without a ripple and hands user to onAtChoose on each click
 * that falls outside the time window.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.data.BaseUser

@Composable
fun Modifier.clickNoRipple(
    enabled: Boolean,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long,
    onAtChoose: (BaseUser) -> Unit,
    user: BaseUser
): Modifier = composed {
    // Remembered inside composed, so each modified element keeps its own stamp across
    // recompositions; starting at 0 lets the first click pass.
    val lastClickTime = remember { mutableStateOf(0L) }
    clickable (
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
    ) {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous one
        if (currentTime - time >= lastClickTime.value) {
            // Only accepted clicks update the stamp, so the window counts from the last accepted
            // click and not from the last tap.
            lastClickTime.value = currentTime
            onAtChoose(user)
        }
    }
}
