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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.EyeViewModel
import java.util.concurrent.TimeUnit

private fun EyeViewModel.change() {
    isVideoSelected = !isVideoSelected
}

// Formats milliseconds as "mm:ss"; zero means the time is not known yet.
fun formatMinSec(ms: Long): String {
    if (ms == 0L) {
        return "..."
    }
    // Minutes are not wrapped at an hour, so 3,700,000 ms gives "61:40".
    val min: Long = TimeUnit.MILLISECONDS.toMinutes(ms)
    // Seconds left after removing whole minutes, e.g. 125,000 ms is 125 s minus 120 s, giving 5
    // and "02:05".
    val sec: Long = TimeUnit.MILLISECONDS.toSeconds(ms) -
            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms))
    return String.format("%02d:%02d", min, sec)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MiniControllerView(
    modifier: Modifier = Modifier,
    totalDuration: () -> Long,
    currentTime: () -> Long,
    bufferedPercentage: () -> Int,
    onSeekChanged: (Float) -> Unit
) {
    // Keyed on the value the lambda returns, so it recomputes only when that value changes.
    val sliderMax: Long = remember(totalDuration()) {
        totalDuration()
    }
    val sliderPosition: Long = remember(currentTime()) {
        currentTime()
    }
    val buffPosition: Int = remember(bufferedPercentage()) {
        bufferedPercentage()
    }

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The current position is on the left and the total duration on the right. Either
            // shows "..." while it is zero.
            MingText(text = formatMinSec(sliderPosition), color = MingTheme.colors.textTertiary, fontSize = 12.sp)
            Spacer(modifier = Modifier.weight(1f))
            MingText(text = formatMinSec(sliderMax), color = MingTheme.colors.textTertiary, fontSize = 12.sp)
        }
        // Both sliders share this box, and the seek slider comes second so it draws above the
        // buffer slider. Its range is 0 to the total duration, so onSeekChanged gets a position in
        // milliseconds, not a fraction.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Disabled slider underneath shows the buffered percentage.
            Slider(
                value = buffPosition.toFloat(),
                onValueChange = {},
                valueRange = 0f..100f,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                enabled = false,
                colors = SliderDefaults.colors(
                    disabledThumbColor = Color.Transparent,
                    disabledActiveTrackColor = MingTheme.colors.dividerDark,
                    disabledInactiveTrackColor = MingTheme.colors.divider,
                )
            )
            // Seek slider on top with a transparent inactive track and a small round thumb.
            Slider(
                value = sliderPosition.toFloat(),
                onValueChange = onSeekChanged,
                valueRange = 0f..sliderMax.toFloat(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp),
                colors = SliderDefaults.colors(
                    activeTrackColor = MingTheme.colors.primary,
                    inactiveTrackColor = Color.Transparent,
                ),
                thumb = {
                    androidx.compose.foundation.layout.Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .background(MingTheme.colors.primary, shape = CircleShape)
                            .align(Alignment.Center)
                    )
                },
            )
        }
    }
}
