package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.formatterDate
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * 日期时间选择器
 *
 */
@Composable
fun DateTimeWheelSheet(
    title: String,
    startDateTime: LocalDateTime = LocalDateTime.now(),
    minDateTime: LocalDateTime = LocalDateTime.MIN,
    maxDateTime: LocalDateTime = LocalDateTime.MAX,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (LocalDateTime) -> Unit,
) {

    val scope = rememberCoroutineScope()
    // Because remember has no key, startDateTime is read only once. If the user confirms without
    // scrolling, they get startDateTime, and later changes to the argument are ignored.
    var selectedTime by remember { mutableStateOf(startDateTime) }

    SelectSheetView(title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                // selectedTime is read when the coroutine runs, not when the button is pressed.
                // The callback never runs if the scope is cancelled first.
                selectedTime.let { onOkClicked(it) }
            }
        },
        content = {

            DateTimeWheelPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                selectedDateTime = startDateTime,
                minDateTime = minDateTime,
                maxDateTime = maxDateTime,
                primaryColor = primaryColor,
                onSelectedListener = {
                    selectedTime = it
                }
            )

        }
    )
}

/**
 * 日期选择器
 *
 */
@Composable
fun DateWheelSheet(
    title: String,
    startDate: String = "",
    minDate: LocalDate = LocalDate.MIN,
    maxDate: LocalDate = LocalDate.MAX,
    yearsRange: IntProgression = IntRange(1922, maxDate.year),
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (LocalDate) -> Unit,
) {

    val scope = rememberCoroutineScope()
    var selectedDate: LocalDate? by remember {
        mutableStateOf(
            if (startDate.isBlank()) {
                LocalDate.now()
            } else {
                // A non-blank startDate must match formatterDate, or parsing throws during the
                // first composition. A blank value falls back to today's date.
                LocalDate.parse(startDate, formatterDate)
            }
        )
    }

    SelectSheetView(title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                // If the picker reports null, pressing OK does nothing and onOkClicked is not
                // called.
                selectedDate?.let { onOkClicked(it) }
            }
        },
        content = {

            DateWheelPicker(modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
                minDate = minDate,
                maxDate = maxDate,
                yearsRange = yearsRange,
                primaryColor = primaryColor,
                onSelectedListener = {
                    selectedDate = it
                })
        }
    )
}
