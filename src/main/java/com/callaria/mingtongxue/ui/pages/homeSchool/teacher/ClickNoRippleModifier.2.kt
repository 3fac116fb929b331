/*
 * Builds a tap modifier for one frequently used comment entry that shows no ripple and ignores
 * rapid repeat taps. Calling an instance inside composition remembers a last-click timestamp and
 * an interaction source, then hands them, with the held view model, text and focus manager, to a
 * HotCommentClickAction, which does the debounce check and the selection.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel

internal class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: TeacherSendCommentViewModel,
    private val hot: String,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starts at 0 so that a first tap passes the debounce check for any ordinary window.
        // Because it is remembered, it keeps its value across recompositions even though a new
        // action object is built each time.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // Setting indication to null removes the ripple. When enabled is false, no tap reaches the
        // action.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = HotCommentClickAction(
                time,
                lastClickTime,
                viewModel,
                hot,
                focusManager
            ),
        )
    }
}
