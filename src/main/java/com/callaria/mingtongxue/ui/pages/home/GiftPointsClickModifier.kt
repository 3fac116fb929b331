/*
 * Wraps a Modifier in a click handler with no ripple, and forwards homeGift's childId to
 * onGoPointsGiftClicked. Any click within time milliseconds of the last accepted one is dropped.
 * Accepted-click time and interaction source are remembered per composition site, so both outlast
 * recomposition.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.response.HomeGiftInfo

class GiftPointsClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val onGoPointsGiftClicked: (String?) -> Unit,
    private val homeGift: HomeGiftInfo
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Zero lets the first real click through, because the current epoch time minus time is far
        // above zero.
        val lastClickTime = remember { mutableLongStateOf(0) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
        ) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks arriving within `time` ms of the last accepted one
            if (currentTime - time < lastClickTime.longValue) return@clickable
            // Updated only after the check passes, so ignored taps never push the window forward;
            // steady tapping still gets one click through every time ms.
            lastClickTime.longValue = currentTime
            onGoPointsGiftClicked(homeGift.childId)
        }
    }
}
