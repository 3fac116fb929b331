package com.callaria.mingtongxue.ui.pages.eye

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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

// Full-screen media controller view of the eye media player page.
// It draws the play or pause button, the current and total time labels, the seek slider
// with its buffered range, and the exit full-screen button.
@Composable
private fun FullControllerView(
    modifier: Modifier = Modifier,
    // 是否正在播放
    isPlaying: () -> Boolean,
    // 播放或暂停点击事件
    onPauseToggle: () -> Unit,
    // 总时长
    totalDuration: () -> Long,
    // 当前播放时间
    currentTime: () -> Long,
    // 缓冲进度（0-100）
    bufferedPercentage: () -> Int,

    playbackState: () -> Int,
    onSeekChanged: (timeMs: Float) -> Unit,
    onExitFullScreenClicked: () -> Unit,
) {
    // Each lambda is read here on every recomposition, and the remembered copy changes whenever
    // its key changes. The body below works from these plain values.
    val totalTimeValue = remember(totalDuration()) { totalDuration() }
    val currentTimeValue = remember(currentTime()) { currentTime() }
    val bufferedPercentageValue = remember(bufferedPercentage()) { bufferedPercentage() }
    val isPlayingValue = remember(isPlaying()) { isPlaying() }
    val playbackStateValue = remember(playbackState()) { playbackState() }

    Row(
        modifier = modifier.padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon shows the action a tap will take: pause while playing, play otherwise.
        Icon(
            painter = painterResource(if (isPlayingValue) R.drawable.ic_player_pause else R.drawable.ic_player_play),
            tint = MingTheme.colors.onButton,
            contentDescription = "",
            modifier = Modifier.clickNoRipple { onPauseToggle() }
        )

        // Box children draw in order, so the labels sit under the buffered bar, which sits under
        // the playback bar. The playback slider comes last so it draws on top and takes the
        // touches. Its transparent inactive track lets the buffered fill show through.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            // Both sliders are centered in the Box, so the 24dp bottom padding lifts the time
            // labels above the bars.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MingText(
                    text = formatMinSec(currentTimeValue),
                    color = MingTheme.colors.onButton,
                    fontSize = 12.sp
                )
                // Pushes the total time to the right edge, opposite the current time.
                Spacer(Modifier.weight(1f))
                MingText(
                    text = formatMinSec(totalTimeValue),
                    color = MingTheme.colors.onButton,
                    fontSize = 12.sp
                )
            }

            // 底层：缓存进度条（禁用交互）
            Slider(
                value = bufferedPercentageValue.toFloat(),
                onValueChange = { /* 不响应用户操作 */ },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                enabled = false, // 完全禁用交互
                valueRange = 0f..100f,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent, // 隐藏滑块
                    disabledActiveTrackColor = MingTheme.colors.dividerDark,
                    disabledInactiveTrackColor = MingTheme.colors.divider
                )
            )

            // 顶层：播放进度条
            Slider(
                value = currentTimeValue.toFloat(),
                onValueChange = onSeekChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                valueRange = 0f..totalTimeValue.toFloat(),
                colors = SliderDefaults.colors(
                    activeTrackColor = MingTheme.colors.primary,
                    inactiveTrackColor = Color.Transparent,
                ),
                thumb = {
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .background(MingTheme.colors.primary, CircleShape)
                            .align(Alignment.Center)
                    )
                }
            )
        }

        // Exiting full screen is left entirely to the caller through onExitFullScreenClicked.
        Icon(
            painter = painterResource(R.drawable.ic_player_fullscreen_exit),
            tint = MingTheme.colors.onButton,
            contentDescription = "",
            modifier = Modifier.clickNoRipple { onExitFullScreenClicked() }
        )
    }
}
