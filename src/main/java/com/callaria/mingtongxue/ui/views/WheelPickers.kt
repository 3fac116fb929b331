/*
 * Scrolling wheel pickers built on one WheelPicker, a snapping LazyColumn whose middle row is the
 * selection and which reports that row's index each time scrolling stops. The other pickers build
 * a list of values or labels and map a start value to a start index. They then turn the reported
 * index back into a text, number, date or time. DateWheelPicker and DateTimeWheelPicker hold each
 * part of the date or time in remembered state; when a wheel reports, they update that part,
 * rebuild the whole value and clamp it to the allowed range before passing it on. Every wheel also
 * reports once when first shown, because it starts at rest.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.util.Locale

/**
 * Picks how DateTimeWheelPicker shows the hour: one 24-row wheel, or 12 rows plus an AM/PM wheel.
 */
enum class TimeFormat {
    HOUR_24, AM_PM
}

/**
 * A snapping wheel of count rows, visibleCount of them in view. The row in the middle is the
 * selected one, drawn in selectedColor between two lines; onSelected gets its index each time the
 * wheel comes to rest.
 */
@Composable
fun WheelPicker(
    count: Int,
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    visibleCount: Int = 5,
    selectedColor: Color = MingTheme.colors.primary,
    onSelected: (Int) -> Unit,
    text: (Int) -> String,
) {
    // The start index is clamped to 0..count-1, or 0 for an empty wheel. The list state keeps its
    // own position after the first composition, so a later startIndex does not move the wheel.
    val listState = rememberLazyListState(startIndex.coerceIn(0, (count - 1).coerceAtLeast(0)))
    // Lets the effect below call the newest onSelected without restarting when the lambda changes.
    val currentOnSelected by rememberUpdatedState(onSelected)
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // Rows share the bounded height evenly; without a bounded height each row is 40.dp.
        val itemHeight = if (constraints.hasBoundedHeight) maxHeight / visibleCount else 40.dp
        val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }
        val selectedIndex by remember(count) {
            derivedStateOf {
                // Rounds the scroll position to the nearest row. With 80px rows, first visible
                // index 3 and an offset of 50px (over half of 80), the selected index is 4.
                val offset = if (listState.firstVisibleItemScrollOffset > itemHeightPx / 2) 1 else 0
                (listState.firstVisibleItemIndex + offset).coerceIn(0, (count - 1).coerceAtLeast(0))
            }
        }
        // Runs again when scrolling starts or stops and when count changes. So it reports on first
        // show, after each snap, and when the row count changes under a resting wheel.
        LaunchedEffect(listState.isScrollInProgress, count) {
            if (!listState.isScrollInProgress && count > 0) currentOnSelected(selectedIndex)
        }
        // Padding of visibleCount / 2 rows above and below (two rows for five) lets the first and
        // last items reach the middle row, so the item at the scroll position is the one shown in
        // the middle.
        LazyColumn(
            state = listState,
            flingBehavior = rememberSnapFlingBehavior(listState),
            contentPadding = PaddingValues(vertical = itemHeight * (visibleCount / 2)),
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight * visibleCount)
        ) {
            items(count) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the middle row gets the larger, bolder text in selectedColor; the
                    // others use the tertiary text color.
                    val selected = index == selectedIndex
                    MingText(
                        text = text(index),
                        color = if (selected) selectedColor else MingTheme.colors.textTertiary,
                        fontSize = if (selected) 18.sp else 16.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                        maxLines = 1
                    )
                }
            }
        }
        // Centred with one row of bottom padding, this line sits half a row above the centre, at
        // the top edge of the middle row.
        Divider(
            color = selectedColor,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(bottom = itemHeight)
        )
        // Mirror of the line above: half a row below the centre, at the middle row's bottom edge.
        Divider(
            color = selectedColor,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .padding(top = itemHeight)
        )
    }
}

/** A wheel over texts that reports the chosen text. */
@Composable
fun TextWheelPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    texts: List<String>,
    visibleCount: Int = 5,
    primaryColor: Color = MingTheme.colors.primary,
    onItemSelected: (String) -> Unit,
) {
    // The index from the wheel is turned back into its text before it is passed on.
    WheelPicker(texts.size, modifier, startIndex, visibleCount, primaryColor, { onItemSelected(texts[it]) }) {
        texts[it]
    }
}

/** A wheel over texts that reports the index of the chosen text. */
@Composable
fun IndexTextWheelPicker(
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    texts: List<String>,
    selectedColor: Color = MingTheme.colors.primary,
    onSelectedText: (Int) -> Unit,
) {
    // Passes the index through unchanged and keeps the default of five visible rows.
    WheelPicker(texts.size, modifier, startIndex, selectedColor = selectedColor, onSelected = onSelectedText) {
        texts[it]
    }
}

/** A wheel over the whole numbers minNumber..maxNumber. */
@Composable
fun NumberWheelPicker(
    modifier: Modifier = Modifier,
    startNumber: Int,
    minNumber: Int,
    maxNumber: Int,
    selectedColor: Color = MingTheme.colors.primary,
    onCurrentNumber: (Int) -> Unit,
) {
    // For 3..10 with start 5 there are 8 rows and the wheel starts at row 2; row 2 reports 3 + 2 =
    // 5. WheelPicker clamps a start outside the range.
    WheelPicker(
        count = maxNumber - minNumber + 1,
        modifier = modifier,
        startIndex = startNumber - minNumber,
        selectedColor = selectedColor,
        onSelected = { onCurrentNumber(minNumber + it) }
    ) { (minNumber + it).toString() }
}

/** A wheel over minNumber..maxNumber in steps of 0.5. */
@Composable
fun FloatNumberWheelPicker(
    modifier: Modifier = Modifier,
    startNumber: Float,
    minNumber: Int,
    maxNumber: Int,
    color: Color = MingTheme.colors.primary,
    onSelected: (Float) -> Unit,
) {
    // (max - min) * 2 + 1 values; 1..3 gives 1.0, 1.5, 2.0, 2.5, 3.0.
    val values = remember(minNumber, maxNumber) {
        (0..(maxNumber - minNumber) * 2).map { minNumber + it * 0.5f }
    }
    // Starts at the first value not below startNumber, so 1.7 starts at 2.0. A start above every
    // value finds none and falls back to row 0.
    WheelPicker(
        count = values.size,
        modifier = modifier,
        startIndex = values.indexOfFirst { it >= startNumber }.coerceAtLeast(0),
        selectedColor = color,
        onSelected = { onSelected(values[it]) }
    ) { String.format(Locale.US, "%.1f", values[it]) }
}

/**
 * A wheel over signed values whose size runs from minNumber to maxNumber in steps of 0.25, shown
 * with their sign; negativeOnly leaves out the positive ones.
 */
@Composable
fun SignedFloatNumberWheelPicker(
    modifier: Modifier = Modifier,
    startNumber: Float,
    minNumber: Int,
    maxNumber: Int,
    negativeOnly: Boolean = false,
    visibleCount: Int = 5,
    primaryColor: Color = MingTheme.colors.primary,
    onItemSelected: (Float) -> Unit,
) {
    val values = remember(minNumber, maxNumber, negativeOnly) {
        // Sizes from minNumber to maxNumber in quarter steps; 0..1 gives 0, 0.25, 0.5, 0.75, 1.0.
        val sizes = (0..(maxNumber - minNumber) * 4).map { minNumber + it * 0.25f }
        // Negated sizes in ascending order, with zero left out so it is listed once: -1.0, -0.75,
        // -0.5, -0.25 for 0..1.
        val negatives = sizes.filter { it != 0f }.map { -it }.reversed()
        // For 0..1 the full list runs from -1.0 to 1.0 in nine values, and negativeOnly keeps
        // -1.0..0. When minNumber is above zero there is no zero row.
        if (negativeOnly) negatives + sizes.filter { it == 0f } else negatives + sizes
    }
    // The label puts a plus sign only on values above zero, e.g. +0.25, -0.50 and 0.00.
    WheelPicker(
        count = values.size,
        modifier = modifier,
        startIndex = values.indexOfFirst { it >= startNumber }.coerceAtLeast(0),
        visibleCount = visibleCount,
        selectedColor = primaryColor,
        onSelected = { onItemSelected(values[it]) }
    ) { String.format(Locale.US, if (values[it] > 0f) "+%.2f" else "%.2f", values[it]) }
}

/** Year, month and day wheels; the reported date stays within minDate..maxDate. */
@Composable
fun DateWheelPicker(
    modifier: Modifier = Modifier,
    startDate: LocalDate = LocalDate.now(),
    minDate: LocalDate = LocalDate.MIN,
    maxDate: LocalDate = LocalDate.MAX,
    yearsRange: IntProgression = IntRange(1922, LocalDate.now().year),
    primaryColor: Color = MingTheme.colors.primary,
    onSelectedListener: (LocalDate) -> Unit,
) {
    // Only the years of yearsRange that fall between the years of minDate and maxDate get a row.
    val years = remember(yearsRange, minDate, maxDate) {
        yearsRange.filter { it in minDate.year..maxDate.year }
    }
    var year by remember { mutableIntStateOf(startDate.year) }
    var month by remember { mutableIntStateOf(startDate.monthValue) }
    var day by remember { mutableIntStateOf(startDate.dayOfMonth) }
    // Row count of the day wheel, recomputed from the current year and month, e.g. 29 for February
    // 2024. The wheel grows or shrinks as the year and month wheels move.
    val days = YearMonth.of(year, month).lengthOfMonth()
    // Cuts the day to the month's length (31 in February 2023 gives the 28th), then clamps the
    // date to minDate..maxDate. Each wheel stores its own part before calling this.
    val report = {
        val date = LocalDate.of(year, month, day.coerceAtMost(YearMonth.of(year, month).lengthOfMonth()))
        onSelectedListener(if (date < minDate) minDate else if (date > maxDate) maxDate else date)
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A start year without a row falls back to the first year; the labels carry the 年 suffix.
        WheelPicker(years.size, Modifier.weight(1f), years.indexOf(year).coerceAtLeast(0),
            selectedColor = primaryColor, onSelected = { year = years[it]; report() }) { "${years[it]}年" }
        // Rows 0..11 stand for months 1..12.
        WheelPicker(12, Modifier.weight(1f), month - 1,
            selectedColor = primaryColor, onSelected = { month = it + 1; report() }) { Month("${it + 1}月", it + 1, it).text }
        // Rows 0..days-1 stand for days 1..days; WheelPicker clamps a start day beyond the row
        // count.
        WheelPicker(days, Modifier.weight(1f), day - 1,
            selectedColor = primaryColor, onSelected = { day = it + 1; report() }) { DayOfMonth("${it + 1}日", it + 1, it).text }
    }
}

/**
 * Year, month, day, hour and minute wheels, the hour in 24-hour form or as 1..12 with an AM/PM
 * wheel. The reported time stays within minDateTime..maxDateTime.
 */
@Composable
fun DateTimeWheelPicker(
    modifier: Modifier = Modifier,
    selectedDateTime: LocalDateTime = LocalDateTime.now(),
    minDateTime: LocalDateTime = LocalDateTime.MIN,
    maxDateTime: LocalDateTime = LocalDateTime.MAX,
    timeFormat: TimeFormat = TimeFormat.HOUR_24,
    primaryColor: Color = MingTheme.colors.primary,
    onSelectedListener: (LocalDateTime) -> Unit,
) {
    // Hour (0..23) and minute are held here and the date part in pickedDate; each wheel updates
    // one of them and then calls report.
    var hour by remember { mutableIntStateOf(selectedDateTime.hour) }
    var minute by remember { mutableIntStateOf(selectedDateTime.minute) }
    var pickedDate by remember { mutableStateOf(selectedDateTime.toLocalDate()) }
    // Joins the picked date with hour and minute and clamps the result to
    // minDateTime..maxDateTime.
    val report = {
        val time = pickedDate.atTime(hour, minute)
        onSelectedListener(if (time < minDateTime) minDateTime else if (time > maxDateTime) maxDateTime else time)
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The date wheels take three shares of the width. They show years from the later of 1922
        // and the minimum year to the earlier of the maximum year and a century from now.
        DateWheelPicker(
            modifier = Modifier.weight(3f),
            startDate = selectedDateTime.toLocalDate(),
            minDate = minDateTime.toLocalDate(),
            maxDate = maxDateTime.toLocalDate(),
            yearsRange = IntRange(
                minDateTime.year.coerceAtLeast(1922),
                maxDateTime.year.coerceAtMost(LocalDate.now().year + 100)
            ),
            primaryColor = primaryColor,
            onSelectedListener = { pickedDate = it; report() }
        )
        if (timeFormat == TimeFormat.AM_PM) {
            // Twelve hour rows; index 0 is labelled 12 and the others by their number.
            val hours = remember { (0..11).map { AmPmHour(if (it == 0) "12" else "$it", it, it) } }
            // Starts at hour % 12, so 15 gives row 3. On a choice, 12 is added back while the
            // stored hour is in the afternoon, which keeps the AM/PM half.
            WheelPicker(12, Modifier.weight(1f), hour % 12, selectedColor = primaryColor,
                onSelected = { hour = hours[it].value + (if (hour >= 12) 12 else 0); report() }) { hours[it].text }
        } else {
            // 24 rows labelled 00..23; the row index is the hour.
            WheelPicker(24, Modifier.weight(1f), hour, selectedColor = primaryColor,
                onSelected = { hour = it; report() }) { String.format(Locale.US, "%02d", it) }
        }
        // 60 rows; the row index is the minute, labelled with two digits.
        WheelPicker(60, Modifier.weight(1f), minute, selectedColor = primaryColor,
            onSelected = { minute = it; report() }) { Minute(String.format(Locale.US, "%02d", it), it, it).text }
        if (timeFormat == TimeFormat.AM_PM) {
            // Row 1 is PM when the hour is 12 or more. A choice keeps hour % 12 and adds 12 for
            // PM, so 9 with PM becomes 21.
            WheelPicker(2, Modifier.weight(1f), if (hour >= 12) 1 else 0, selectedColor = primaryColor,
                onSelected = { hour = hour % 12 + it * 12; report() }) { if (it == 0) "AM" else "PM" }
        }
    }
}
