/*
 * Builds a clickable modifier with no ripple; each tap that passes the time window seeks the
 * player to position 0, sets playWhenReady, and then closes the answer dialog through the view
 * model.
 */
package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.viewmodel.EyeViewModel

import com.google.android.exoplayer2.ExoPlayer

// 防连点 + 无水波纹，从头重新播放并关闭弹窗
internal class ReplayClickModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: androidx.compose.ui.semantics.Role?,
    private val time: Long,
    private val exoPlayer: ExoPlayer,
    private val viewModel: EyeViewModel
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // This starts at 0, so the first tap passes whenever the current epoch millis are at least
        // time; the value persists across recompositions at this call site.
        var lastClickTime by remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            val now = System.currentTimeMillis()
            // For example, with time 800 and the last accepted tap at 5000, taps before 5800 are
            // ignored and do not move the window forward.
            if (now - time >= lastClickTime) {
                lastClickTime = now
                exoPlayer.seekTo(0L)
                exoPlayer.playWhenReady = true
                // Runs after both player calls, which move to position 0 and then start playing.
                viewModel.closeAnswerDialog()
            }
        }
    }
}
