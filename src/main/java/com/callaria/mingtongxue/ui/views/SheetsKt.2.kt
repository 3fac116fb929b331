package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.launch

@Composable
fun MinuteWheelSheet(
    title: String,
    minutes: List<Int>, // 分钟列表
    startMinute: Int = 0,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (Int) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val selectedMinute = remember { mutableIntStateOf(startMinute) }
    // Zero-pads to two digits, so 5 shows as "05"; 120 stays "120".
    val stringMinutes by remember { derivedStateOf { minutes.map { String.format("%02d", it) } } }
    // Falls back to the middle of the list when the start minute is not offered
    val startIndex by remember { derivedStateOf { minutes.indexOf(startMinute).let { if (it == -1) minutes.size / 2 else it } } }

    // The trailing Unit makes this lambda return Unit instead of the Job from launch, so it fits
    // the () -> Unit OK callback.
    val onOkTap = {
        coroutineScope.launch {
            onOkClicked(selectedMinute.intValue)
        }
        Unit
    }

    SelectSheetView(title, primaryColor, onCancelClicked, onOkTap) {
        val theStringMinutes = stringMinutes
        // Whatever Int the picker reports is stored unchanged and becomes the value passed to
        // onOkClicked.
        val minuteChangeHandler = remember { { minute: Int -> selectedMinute.intValue = minute } }
        Box(contentAlignment = Alignment.TopStart) {
            // Centred, then shifted 96dp right, so the label sits beside the centred wheel row.
            MingText(
                text = "分钟",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 96.dp),
                color = MingTheme.colors.textTertiary,
                fontSize = 16.sp
            )
            TextWheelPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                startIndex = startIndex,
                items = theStringMinutes,
                color = primaryColor,
                onOptionSelected = minuteChangeHandler
            )
        }
    }
}

/**
 * The default height matches the 240dp minute wheel.
 */
@Composable
fun NothingBar(height: Dp = 240.dp) {
    Spacer(modifier = Modifier.height(height))
}
