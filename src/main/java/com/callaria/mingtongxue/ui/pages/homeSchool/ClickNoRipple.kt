/*
 * Builds a clickable modifier with no press indication whose click sends a remind reply through
 * the view model at most once per `time` milliseconds. The throttle timestamp lives in remembered
 * state, so it persists across recompositions.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

class ClickNoRipple(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: HomeSchoolNoticeDetailViewModel
) {
    @Composable
    fun apply(modifier: Modifier): Modifier {
        // Starts at 0 so the first click passes; because it is remembered, the handler created on
        // each recomposition still sees the last accepted click.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = RemindClickHandler(time, lastClickTime, viewModel)
        )
    }
}
