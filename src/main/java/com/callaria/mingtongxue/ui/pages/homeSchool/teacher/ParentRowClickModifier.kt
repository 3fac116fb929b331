/*
 * Builds a clickable modifier for a parent row that toggles the parent's selection through
 * ToggleParentClick, with visual indication turned off.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.model.data.Parent

class ParentRowClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val parent: Parent
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // Remembered so the debounce timestamp survives recomposition even though a new
        // ToggleParentClick is built on each pass; starting at 0 lets the first click through.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // A remembered source keeps this row's press interactions across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ToggleParentClick(
                time = time,
                lastClickTime = lastClickTime,
                parent = parent
            )
        )
    }
}
