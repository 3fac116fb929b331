package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.launch

@Composable
fun EmptySheet(
    title: String = "",
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit = {},
    onOkClicked: () -> Unit = {}
) {
    // The sheet is always shown without a title.
    SelectSheetView("", primaryColor, onCancelClicked, onOkClicked) {}
}

@Composable
fun FloatWheelSheet(
    title: String,
    startNumber: Float = 65.0f,
    minNumber: Int = 30,
    maxNumber: Int = 80,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (result: Float) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembered once, so a later startNumber does not reset the selection; if the wheel never
    // moves, OK reports startNumber.
    var state = remember {
        mutableFloatStateOf(startNumber)
    }
    SelectSheetView(
        title,
        primaryColor,
        onCancelClicked,
        {
            // The value is read when the launched block runs, not at the click. The scope ends
            // with this composition, so the call is dropped if the sheet leaves first.
            coroutineScope.launch {
                onOkClicked(state.floatValue)
            }
        }
    ) {
        FloatNumberWheelPicker(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            startNumber,
            minNumber,
            maxNumber,
            color = primaryColor,
        ) {
            // Only this callback changes the value OK reports.
            state.floatValue = it
        }
    }
}
