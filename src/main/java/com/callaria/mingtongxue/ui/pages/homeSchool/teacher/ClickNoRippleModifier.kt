/*
 * Builds a clickable modifier that draws no press indication and hands each click to
 * NoRippleClick. NoRippleClick receives the time value, a remembered last-time state, the view
 * model and the attendance-list callback. The enabled flag, click label and role pass straight
 * through to clickable.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.model.data.ClassLeaveData
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

internal class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: AttendanceViewModel,
    private val onGoAttendanceListClicked: (ClassLeaveData) -> Unit
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // Starts at 0 and is remembered across recompositions, so any value written to it by the
        // click handler lasts between clicks on the same element.
        val lastTime = remember { mutableLongStateOf(0L) }
        // Paired with a null indication below, so pressing the element shows no ripple or other
        // visual feedback.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = NoRippleClick(time, lastTime, viewModel, onGoAttendanceListClicked),
        )
    }
}
