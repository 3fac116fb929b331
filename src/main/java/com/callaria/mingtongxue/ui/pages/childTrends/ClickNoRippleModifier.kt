/*
 * Builds a click modifier with no visual indication that calls prevDay on the given ChildTrend and
 * drops clicks that arrive too soon after the last accepted one. Composed remembers the timestamp
 * and interaction source per use site across recompositions.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.model.data.ChildTrend

@Composable
fun Modifier.clickNoRipple(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    time: Long,
    currentStudent: ChildTrend,
): Modifier = composed {
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            val now = System.currentTimeMillis()
            // Ignore clicks that come within `time` ms of the previous accepted one
            if (now - time >= lastClickTime.longValue) {
                // With time = 500 and the last accepted click at 1000, a click at 1300 gives 800 <
                // 1000 and is dropped, while one at 1500 gives 1000 and passes.
                lastClickTime.longValue = now
                currentStudent.prevDay()
            }
        }
    )
}
