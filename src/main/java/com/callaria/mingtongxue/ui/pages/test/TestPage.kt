/*
 * Shows a test screen for the app's wheel pickers: a centred column with the last picked value and
 * two rows of buttons, plus one picker shown at the bottom of a full-screen box. Two remembered
 * state values drive it. Each button sets showWhich, which picks the branch of the when block and
 * so which picker is composed. Each picker's callback turns its selection into text in wheelData,
 * which recomposes the header. A separate private composable sets three text wheels side by side
 * and reports each choice by toast instead of shared state.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.TimeFormat
import com.callaria.mingtongxue.ui.views.DateTimeWheelPicker
import com.callaria.mingtongxue.ui.views.DateWheelPicker
import com.callaria.mingtongxue.ui.views.FloatNumberWheelPicker
import com.callaria.mingtongxue.ui.views.NumberWheelPicker
import com.callaria.mingtongxue.ui.views.SignedFloatNumberWheelPicker
import com.callaria.mingtongxue.ui.views.TextWheelPicker
import com.callaria.mingtongxue.utils.showToast

/**
 * Reads no parameters and returns nothing. Its only input is button taps and picker callbacks, and
 * its only output is what it draws. The state is held with remember, so it lasts across
 * recompositions but is reset when the page leaves the composition.
 */
@Composable
fun TestPage(
) {

    // Modifiers apply in order, so the inset paddings come before background. The theme colour
    // fills only the area inside the status and navigation bar insets, and every child is placed
    // within that padded area.
    val modifier = Modifier.fillMaxSize().navigationBarsPadding().statusBarsPadding()
        .background(MingTheme.colors.background)
    // Stays empty, so the header shows no text until a picker calls its callback with a value.
    var wheelData by remember { mutableStateOf("") } // 存储选择的状态
    // The explicit WheelType type argument keeps the state typed as the whole WheelType. That way
    // the buttons can assign any of its values, not only the type of the initial TextWheel.
    var showWhich by remember {
        mutableStateOf<WheelType>(
            value = WheelType.TextWheel
        )
    }

    // Children set their own position with align. The column sits at the centre and the picker at
    // the bottom centre. The picker is declared after the column, so where the two overlap on
    // short screens the picker draws on top.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shows exactly the string the last callback wrote. The number pickers give toString
            // output and the date pickers give their value's toString, so the format varies by
            // picker.
            MingText(text = wheelData, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)

            // These buttons sit next to each other with no spacing or width limit. Each one only
            // changes showWhich, which swaps the picker below.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Button(
                    onClick = {
                        showWhich = WheelType.DateWheel
                    },
                ) {
                    Text(
                        text = "时间滚轮",
                    )
                }
                Button(
                    onClick = {
                        showWhich = WheelType.DateTimeWheel
                    },
                ) {
                    Text(
                        text = "日期滚轮",
                    )
                }
                // Leads to the DateTimeAPWheel branch, which reuses DateTimeWheelPicker with
                // TimeFormat.AM_PM instead of a separate composable.
                Button(
                    onClick = {
                        showWhich = WheelType.DateTimeAPWheel
                    },
                ) {
                    Text(
                        text = "12小时制",
                    )
                }
                Button(
                    onClick = {
                        showWhich = WheelType.TextWheel
                    },
                ) {
                    Text(
                        text = "文本滚轮",
                    )
                }

            }
            // A second row for the numeric pickers: integer, float and signed float. It works the
            // same way as the row above.
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Button(
                    onClick = {
                        showWhich = WheelType.NumberWheel
                    },
                ) {
                    Text(
                        text = "整数滚轮",
                    )
                }
                Button(
                    onClick = {
                        showWhich = WheelType.FloatWheel
                    },
                ) {
                    Text(
                        text = "小数滚轮",
                    )
                }
                Button(
                    onClick = {
                        showWhich = WheelType.SignedWheel
                    },
                ) {
                    Text(
                        text = "带符号的浮点数",
                    )
                }

            }


        }
        // 根据 showWhich 显示对应的滚轮
        when (showWhich) {
            // Only the branch matching showWhich is composed. Switching type disposes the previous
            // picker, so its scroll position and remembered state start over when it returns.
            WheelType.TextWheel -> {
                // 在底部显示滚轮
                TextWheelPicker(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(300.dp)
                        .background(
                            MingTheme.colors.backgroundLight,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                    ,
                    startIndex = 3,
                    texts = listOf("hello:hello", "8时:21分", "hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello"),
                    visibleCount = 5,
                    onItemSelected = {
                        wheelData = it
                    }
                )
            }

            // Starts at 11 within 2..33. wheelData receives the selected Int as text, e.g. "11".
            WheelType.NumberWheel -> {
                // 在底部显示滚轮
                NumberWheelPicker(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(300.dp)
                        .background(
                            MingTheme.colors.backgroundLight,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        ),
                    startNumber = 11, minNumber = 2, maxNumber = 33,
                    onCurrentNumber = {
                        wheelData = it.toString()
                    },
                )
            }

            // Starts at 23.77 within 3..42. Float.toString gives wheelData text such as "23.77".
            WheelType.FloatWheel -> {
                // 在底部显示滚轮
                FloatNumberWheelPicker(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(300.dp)
                        .background(
                            MingTheme.colors.backgroundLight,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                    ,
                    startNumber = 23.77f, minNumber = 3, maxNumber = 42,
                    onSelected = {
                        wheelData = it.toString()
                    }
                )
            }

            // The range is the one SignedWheelSheet uses by default; the other settings come from
            // the picker's defaults.
            WheelType.SignedWheel -> {
                // Starts at 5.5 and shows 7 rows at once, where the text wheel here shows 5. Its
                // selection callback is named onItemSelected, and the value reaches wheelData
                // through toString.
                SignedFloatNumberWheelPicker(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(300.dp)
                        .background(
                            MingTheme.colors.backgroundLight,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                    ,
                    startNumber = 5.5f, minNumber = 0, maxNumber = 20,
                    visibleCount = 7,
                    onItemSelected = {
                        wheelData = it.toString()
                    }
                )
            }

            // Gets no start value or range here, so its first date and its bounds come from
            // DateWheelPicker's own defaults. Only the modifier and the listener are set.
            WheelType.DateWheel -> {
                // 在底部显示滚轮
                DateWheelPicker(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(300.dp)
                        .background(
                            MingTheme.colors.backgroundLight,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        )
                    ,
                    onSelectedListener = {
                        wheelData = it.toString()
                    }
                )
            }

            // Uses DateTimeWheelPicker's default timeFormat. Its only difference from the next
            // branch is the AM_PM argument.
            WheelType.DateTimeWheel -> {
                // 在底部显示滚轮
                DateTimeWheelPicker(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(300.dp)
                        .background(
                            MingTheme.colors.backgroundLight,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        ),
                    onSelectedListener = {
                        wheelData = it.toString()
                    }
                )
            }

            // This call is in a different when branch from the one above, even though it is the
            // same composable. Switching between the two buttons therefore disposes one picker and
            // creates a fresh one, so the state does not carry over.
            WheelType.DateTimeAPWheel -> {
                // 在底部显示滚轮
                DateTimeWheelPicker(
                    timeFormat = TimeFormat.AM_PM,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .height(300.dp)
                        .background(
                            MingTheme.colors.backgroundLight,
                            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                        ),
                    onSelectedListener = {
                        wheelData = it.toString()
                    }
                )
            }
        }
    }
}

/**
 * Lays out three text wheels in one row. The two spacers and three wheels each have weight 1f, so
 * the row splits into five equal shares. Each wheel gets one fifth of the width and the group is
 * centred with a fifth of the width on each side. Each wheel reports its choice through showToast
 * and shares no state with the others.
 */
@Composable
private fun TextPickerTest(modifier: Modifier = Modifier) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxWidth()
    ) {
        // A left margin equal to one wheel's width. It balances the spacer at the end so the three
        // wheels stay centred.
        Spacer(Modifier.weight(1f))
        // Starts at index 3 of ten identical entries and shows 7 rows. All entries are the same,
        // so the toast text is the same whichever row is chosen.
        TextWheelPicker(
            modifier = Modifier.weight(1f),
            startIndex = 3,
            texts = listOf("hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello"),
            visibleCount = 7,
            onItemSelected = {
                showToast(it)
            }
        )
        // Has the same settings as the first wheel. It holds its own scroll state, so moving one
        // wheel does not move the others.
        TextWheelPicker(
            modifier = Modifier.weight(1f),
            startIndex = 3,
            texts = listOf("hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello"),
            visibleCount = 7,
            onItemSelected = {
                showToast(it)
            }
        )
        // The third and last wheel, set up like the other two.
        TextWheelPicker(
            modifier = Modifier.weight(1f),
            startIndex = 3,
            texts = listOf("hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello", "hello"),
            visibleCount = 7,
            onItemSelected = {
                showToast(it)
            }
        )
        // The right margin, with the same one-fifth share as the leading spacer.
        Spacer(Modifier.weight(1f))
    }

}
