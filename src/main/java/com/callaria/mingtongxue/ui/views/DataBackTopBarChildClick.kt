/*
 * Builds the click modifier for one child entry in a dropdown. An accepted tap closes the menu
 * through the shared expanded state. The chosen child is then reported from a coroutine after a
 * short pause.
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
import com.callaria.mingtongxue.model.data.Child
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DataBackTopBarChildClick(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val expanded: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val onChildChanged: (Child) -> Unit,
    private val child: Child
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The throttle clock is remembered at this call site and starts at 0, so the first tap
        // always passes. The other handlers here receive their clock from the caller instead.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        return modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - time >= lastClickTime.longValue) {
                lastClickTime.longValue = currentTime
                // collapse the menu first, report the selected child after a short delay
                expanded.value = false
                scope.launch {
                    // If scope is cancelled during this 200 ms wait, onChildChanged is never
                    // called, even though the menu has already closed.
                    delay(200)
                    onChildChanged(child)
                }
            }
        }
    }

}
