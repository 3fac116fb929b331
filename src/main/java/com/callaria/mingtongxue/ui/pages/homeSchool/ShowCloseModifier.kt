/*
 * Composable modifier factory that makes an element clickable with no press indication and calls
 * noticeAsk.closeList at most once per time ms. Each invoke remembers its own last click time and
 * interaction source at its call site, so the throttle window survives recomposition and is not
 * shared with other elements.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.data.NoticeAsk

class ShowCloseModifier (
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val noticeAsk: NoticeAsk,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The value starts at 0, so the first tap passes. For example, with time 1000 and a last
        // accepted tap at 5000, a tap at 5999 is dropped and one at 6000 closes the list.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        // A null indication means clickable draws no ripple or other press feedback.
        val indication: Indication? = null
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // With enabled false, clickable ignores taps entirely, so neither the throttle nor
        // closeList runs.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
        ) {
            // Ignore clicks that come within [time] ms of the last handled one
            val nowTime: Long = System.currentTimeMillis()
            if (nowTime - time >= lastClickTime) {
                lastClickTime = nowTime
                noticeAsk.closeList()
            }
        }
    }
}
