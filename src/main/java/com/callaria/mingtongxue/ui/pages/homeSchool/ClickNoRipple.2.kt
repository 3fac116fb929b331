/*
 * Builds a ripple-free clickable Modifier that calls loadAskReplyMore for one ask, dropping any
 * click that comes less than time milliseconds after the last accepted one. All settings and
 * targets are fixed at construction, and the extension must be called during composition because
 * it remembers its state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

class ClickNoRipple(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time : Long,
    private val viewModel: HomeWorkDetailViewModel,
    private val noticeAsk: NoticeAsk
) {
    @Composable
    fun Modifier.clickNoRipple(): Modifier {
        // Starts at 0, so the first click passes; it is remembered, so the recorded click time
        // survives recomposition.
        val lastClickTime   = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return this.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            val nowTime = System.currentTimeMillis()
            // Same as nowTime - lastClickTime >= time: with time 500 and a last click at 1000, a
            // click at 1400 is dropped and one at 1600 is accepted.
            if (nowTime - time >= lastClickTime.longValue){
                lastClickTime.longValue = nowTime
                viewModel.loadAskReplyMore(noticeAsk)
            }
        }
    }

}
