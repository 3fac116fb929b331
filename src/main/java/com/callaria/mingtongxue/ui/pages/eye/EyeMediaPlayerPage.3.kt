package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Mini controller bar of the player: buffered and seek sliders, time labels,
 * audio/video switch, play/pause and fullscreen buttons.
 */
@Composable
private fun MiniControllerView(
    modifier: Modifier = Modifier,
    changeAble: Boolean,
    fullAble: Boolean,
    isVideoMode: Boolean,
    isPlaying: () -> Boolean,
    onPauseToggle: () -> Unit,
    totalDuration: () -> Long,
    currentTime: () -> Long,
    bufferedPercentage: () -> Int,
    onSeekChanged: (timeMs: Float) -> Unit,
    onPlayAudioToggle: () -> Unit,
    onFullScreenClicked: () -> Unit
) {
    // Each lambda is read here during composition, so a change in its value recomposes this bar.
    // Keying remember on the value just read means each remembered value is always the current
    // reading.
    val totalDurationValue = remember(totalDuration()) { totalDuration() }
    val currentTimeValue = remember(currentTime()) { currentTime() }
    val bufferedValue = remember(bufferedPercentage()) { bufferedPercentage() }
    val isPlayingValue = remember(isPlaying()) { isPlaying() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // This slider only shows buffered progress as a percentage from 0 to 100. It is
            // disabled with a transparent thumb so it never reacts to input.
            Slider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                value = bufferedValue.toFloat(),
                onValueChange = {},
                enabled = false,
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = MingTheme.colors.dividerDark,
                    disabledInactiveTrackColor = MingTheme.colors.divider
                )
            )
            // This slider is drawn after the buffered one in the same Box, so it paints on top and
            // takes the touches. Its inactive track is transparent so the buffered progress
            // underneath stays visible.
            Slider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                value = currentTimeValue.toFloat(),
                onValueChange = onSeekChanged,
                valueRange = 0f..totalDurationValue.toFloat(),
                thumb = {
                    Spacer(
                        Modifier
                            .size(8.dp)
                            .background(
                                color = MingTheme.colors.primary,
                                shape = CircleShape
                            )
                            .align(Alignment.Center)
                    )
                },
                colors = SliderDefaults.colors(
                    activeTrackColor = MingTheme.colors.primary,
                    inactiveTrackColor = Color.Transparent,
                )
            )
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingText(
                text = formatMinSec(currentTimeValue),
                color = MingTheme.colors.textTertiary,
                fontSize = 12.sp
            )
            // The weighted spacer pushes the total duration to the end of the row, opposite the
            // current time.
            Spacer(modifier = Modifier.weight(1f))
            MingText(
                text = formatMinSec(totalDurationValue),
                color = MingTheme.colors.textTertiary,
                fontSize = 12.sp
            )
        }
        // 添加控制按钮行
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        ) {
            // The label names the mode being switched to, not the current one: it shows "音频" while
            // in video mode.
            if (changeAble) {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .background(MingTheme.colors.textPrimary)
                        .clickNoRipple { onPlayAudioToggle() }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_player_change),
                        contentDescription = "",
                        tint = MingTheme.colors.onButton,
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    MingText(
                        text = if (isVideoMode) "音频" else "视频",
                        color = MingTheme.colors.onButton,
                        fontSize = 14.sp
                    )
                }
            }

            // 中间的播放按钮
            Icon(
                painter = painterResource(
                    if (isPlayingValue) R.drawable.ic_player_pause else R.drawable.ic_player_play
                ),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.Center)
                    .clickNoRipple { onPauseToggle() },
                tint = MingTheme.colors.onButton,
            )
            // 右侧的全屏按钮
            if (isVideoMode && fullAble) {
                // Fullscreen is offered only when video is showing and the caller allows it. Audio
                // mode never shows this button.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .background(MingTheme.colors.textPrimary)
                        .clickNoRipple { onFullScreenClicked() }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_player_fullscreen),
                        contentDescription = "",
                        tint = MingTheme.colors.onButton,
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    MingText(
                        text = "全屏",
                        color = MingTheme.colors.onButton,
                        fontSize = 14.sp
                    )
                }
            }
        }

    }
}
