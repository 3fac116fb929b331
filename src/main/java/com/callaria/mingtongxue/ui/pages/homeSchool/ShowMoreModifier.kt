/*
 * Composable modifier factory that makes an element clickable with no press indication and, at
 * most once per time ms, asks the view model to load more replies for noticeAsk. The last accepted
 * click time and the interaction source are remembered at the call site, so they persist across
 * recompositions and belong to this element alone.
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
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel

class ShowMoreModifier (
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: HomeSchoolAskViewModel,
    private val noticeAsk: NoticeAsk,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This is Compose state that starts at 0, so the first tap always loads. Only accepted
        // taps move it: with time 800 and an accepted tap at 10000, the next load is possible from
        // 10800.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        val indication: Indication? = null
        // It is remembered so the same interaction source is handed to clickable on every
        // recomposition.
        val interactionSource = remember {
            MutableInteractionSource()
        }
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
                viewModel.loadAskReplyMore(noticeAsk)
            }
        }
    }
}
