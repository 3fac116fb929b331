/*
 * Wraps a modifier in a click handler that shows no ripple and sends taps through
 * ImageClickThrottle, so the FileInfo callback fires at most once per time window.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.data.FileInfo

class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onImageClicked: (FileInfo) -> Unit,
    private val fileInfo: FileInfo
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the last accepted click time survives recomposition; starting at 0 lets
        // the first tap through.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource, indication = null, enabled = enabled,
            onClickLabel = onClickLabel, role = role,
            onClick = ImageClickThrottle(time, lastClickTime, onImageClicked, fileInfo)
        )
    }
}
