package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.ui.theme.MingTheme
import kotlinx.coroutines.launch

@Composable
fun NumberWheelSheet(
    title: String,
    startNumber: Int = 90,
    minNumber: Int = 0,
    maxNumber: Int = 180,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (Int) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Starts at startNumber, so OK without scrolling returns it. After that it holds the last
    // number the picker reported.
    val data = remember { mutableIntStateOf(startNumber) }

    SelectSheetView(
        title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                onOkClicked(data.intValue)
            }
        },
    ) {
        NumberWheelPicker(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            startNumber = startNumber,
            minNumber = minNumber,
            maxNumber = maxNumber,
            selectedColor = primaryColor,
            onCurrentNumber = { number ->
                data.intValue = number
            }
        )
    }
}

@Composable
fun SchoolGradeClassWheelSheet(
    title: String,
    texts: List<SchoolGradeClassName>,
    startIndex: Int = 0,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (SchoolGradeClassName) -> Unit
) {
    val scope = rememberCoroutineScope()
    // Until the effect or the picker sets it, OK reports a default SchoolGradeClassName().
    val data = remember { mutableStateOf(SchoolGradeClassName()) }

    // With no entries there is nothing to pick, so the sheet shows no picker and OK returns the
    // default value.
    if (texts.isEmpty()) {
        SelectSheetView(
            title = title,
            primaryColor = primaryColor,
            onCancelClicked = onCancelClicked,
            onOkClicked = {
                scope.launch {
                    onOkClicked(data.value)
                }
            },
        ) {}
    } else {
        // Preselect the entry at the start index whenever the list changes
        LaunchedEffect(texts) {
            // startIndex must lie within texts.indices, or this throws IndexOutOfBoundsException.
            data.value = texts[startIndex]
        }

        SelectSheetView(
            title = title,
            primaryColor = primaryColor,
            onCancelClicked = onCancelClicked,
            onOkClicked = {
                scope.launch {
                    onOkClicked(data.value)
                }
            },
        ) {
            // Names keep the order and size of texts, so an index from the picker addresses the
            // same entry in texts.
            IndexTextWheelPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                startIndex = startIndex,
                texts = texts.map { it.name },
                selectedColor = primaryColor,
                onSelectedText = { index ->
                    data.value = texts[index]
                }
            )
        }
    }
}
