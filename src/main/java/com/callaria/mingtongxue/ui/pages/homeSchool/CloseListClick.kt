/*
 * Builds a ripple-free clickable Modifier that calls closeList on the given ask and ignores clicks
 * within time milliseconds of the last accepted one. It is composable because the click timestamp
 * and interaction source are remembered across recompositions.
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

class CloseListClick(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val noticeAsk: NoticeAsk
) {
    @Composable
    fun Modifier.closeListClick(): Modifier {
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
            // With time 300, taps at 1000 and 1200 ms give one closeList call: the first passes
            // against 0, the second fails because 900 < 1000.
            if (nowTime - time >= lastClickTime.longValue){
                lastClickTime.longValue = nowTime
                noticeAsk.closeList()
            }
        }
    }

}
