/*
 * Builds the bottom-sheet bodies the app shows for choices, confirmations, short text input,
 * approval comments and wheel-based pickers. Each sheet is a stateless-looking composable that
 * keeps its pending selection in remembered state and reports it only through its callbacks;
 * showing and dismissing the sheet is left to the caller. The picker sheets (date, date-time,
 * number, float, signed, text, minute, school/grade/class) all compose SelectSheetView, which
 * stacks the cancel/title/confirm header from SelectSheetTop over a wheel 240dp tall. The wheel's
 * listener writes into the sheet's state, and the confirm tap reads that state inside a coroutine
 * launched on a composition-bound scope.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.formatterDate
import com.callaria.mingtongxue.utils.limitString
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.launch

/**
 * Action list for picking an image source: two full-width rows, a thicker separator band, then a
 * cancel row. Each row forwards its tap to the matching callback through clickNoRipple with a
 * 500ms time argument, and the whole column is padded above the navigation bar so the bottom row
 * is not covered.
 */
@Composable
fun AskChooseSelectSheet(
    onTakePictureClicked: () -> Unit,
    onChoosePictureClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        MingText(
            text = "拍照",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L) { onTakePictureClicked() }
                .padding(vertical = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Divider(color = MingTheme.colors.divider, thickness = 1.dp)

        MingText(
            text = "从相册选择",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L) { onChoosePictureClicked() }
                .padding(vertical = 12.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        // This 8dp divider-coloured band, not a 1dp Divider, visually separates the cancel row
        // from the two actions above it.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(MingTheme.colors.divider))
        MingText(
            text = "取消",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L) { onCancelClicked() }
                .padding(vertical = 12.dp),
            color = MingTheme.colors.textTertiary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Confirmation sheet with an optional title, HTML-rendered content and two equally wide buttons.
 * The cancel button uses fixed neutral colours, while only the OK button's background is
 * configurable through okColor, so a caller can tint a destructive confirmation differently.
 */
@Composable
fun AskTwoButtonSheet(
    title: String, content: String,
    cancelText: String = "否",
    okText: String = "是",
    okColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // A blank or whitespace-only title skips both the title text and its 8dp gap, so the
        // content starts right after the top spacer.
        if(!title.isBlank()) {
            HtmlText(text = title, color = MingTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
        }
        HtmlText(text = content, color = MingTheme.colors.textPrimary, fontSize = 16.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(24.dp))
        // Both buttons take weight(1f) with a 12dp spacer between, so each gets half of the
        // remaining width whatever the label lengths.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingButton(
                text = cancelText,
                modifier = Modifier.weight(1f),
                onClick = onCancelClicked,
                textColor = MingTheme.colors.textSecondary,
                backgroundColor = MingTheme.colors.dividerDark,
                shape = shapes.small
            )
            Spacer(modifier = Modifier.width(12.dp))
            MingButton(
                text = okText,
                modifier = Modifier.weight(1f),
                onClick = onOkClicked,
                textColor = MingTheme.colors.onButton,
                backgroundColor = okColor,
                shape = shapes.small
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Single-field input sheet: the typed text lives in local state handed to MingInput, and only the
 * confirm button reads it out. There is no cancel button, so dismissal is up to the caller;
 * maxLines and textLength are passed straight through to MingInput.
 */
@Composable
fun EditSingleInputSheet(
    title: String,
    hint: String,
    maxLines: Int = 1,
    textLength: Int = 30,
    onTrim: Boolean = true,
    onOkClicked: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered without a key, so the text survives recomposition but starts empty each time the
    // sheet enters composition; it never takes an initial value from the caller.
    val inputValue = remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp
                )
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        if(!title.isBlank()) {
            HtmlText(text = title, color = MingTheme.colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(8.dp))
        }
        // MingInput receives the MutableState itself rather than a value and callback, so it
        // writes edits straight into inputValue; multi-line inputs are centred while single-line
        // ones align to the start.
        MingInput(
            modifier = Modifier.fillMaxWidth(),
            value = inputValue,
            hint = hint,
            maxLines = maxLines,
            maxTextLength = textLength,
            horizontalAlignment = if(maxLines > 1) Alignment.CenterHorizontally else Alignment.Start
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The keyboard is hidden before the callback so it is already going away when the
            // caller closes the sheet. With onTrim true, an input of "  abc " is delivered as
            // "abc"; with onTrim false it is delivered unchanged, leading and trailing spaces
            // included.
            MingButton(
                text = "确定",
                modifier = Modifier.weight(1f),
                onClick = {
                    keyboardController?.hide()
                    onOkClicked(if(onTrim) inputValue.value.trim() else inputValue.value)
                },
                textColor = MingTheme.colors.onButton,
                backgroundColor = MingTheme.colors.primary,
                shape = shapes.small
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Vertical menu of SingleSelectMenuItem rows under an optional title. The callback receives both
 * the position and the item, so two items with equal text can still be told apart by index.
 */
@Composable
fun SelectMenuListSheet(title: String?, items: List<SingleSelectMenuItem>, onItemClicked: (Int, SingleSelectMenuItem) -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .background(
            MingTheme.colors.backgroundLight, RoundedCornerShape(
                topStart = 12.dp, topEnd = 12.dp
            )
        )
        .padding(12.dp))
    {
        // isNullOrBlank covers both a null title and an empty or blank one; in either case no
        // header row is laid out and the first item starts directly under the 12dp padding.
        if (!title.isNullOrBlank()) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
            ){
                HtmlText(text = title, fontSize = 16.sp, color = MingTheme.colors.textSecondary)
            }
        }
        // The value SingleSelectMenuButton passes to its own click lambda is ignored; the index
        // from forEachIndexed and the captured item are what reach onItemClicked.
        items.forEachIndexed { index, item ->
            SingleSelectMenuButton(item.text, item) { _ ->
                onItemClicked(index, item)
            }
        }
    }
}

/**
 * Approve-or-reject comment sheet. agree chooses the heading, the quick-reply chips and the
 * confirm button's colours; the comment text is local TextFieldValue state edited by MingTextField
 * and replaced by the chips. The FocusRequester comes from the caller, so focusing the field and
 * raising the keyboard is driven from outside.
 */
@Composable
fun AttendanceSheet(
    agree: Boolean,
    requester: FocusRequester,
    content: String = "",
    onCancelClicked: () -> Unit,
    onOkClicked: (TextFieldValue) -> Unit,
) {

    // Seeded from content only on first composition; a later change to content while the sheet
    // stays composed does not reach the field. Keeping a TextFieldValue rather than a String
    // preserves cursor position and selection across edits.
    val contentText = remember { mutableStateOf(TextFieldValue(content))}

    // 用快捷回复替换输入内容，光标移到末尾
    fun quickInput(text: String) {
        // For example, tapping the two-character chip sets the text to those two characters and
        // the selection to TextRange(2), a collapsed cursor after the last character.
        contentText.value = contentText.value.copy(text = text, selection = TextRange(text.length))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                shape = shapes.large
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ){
            // 关闭
            MingText(
                modifier = Modifier
                    .clickNoRipple(onClick = onCancelClicked)
                    .align(Alignment.CenterStart),
                text = "取消",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            MingText(
                modifier = Modifier
                    .align(Alignment.Center),
                text = if (agree) "确认同意" else "确认拒绝",
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

        // Each edit drops one trailing newline, so pressing Enter does not add a line break, and
        // the text then goes through limitString with 144 before being stored. The selection
        // reported by the edit is kept as given.
        MingTextField(
            value = contentText.value,
            onValueChange = {
                val newContent = limitString(it.text.removeSuffix("\n"), 144)
                val newValue = it.copy(text = newContent, selection = it.selection)
                contentText.value = newValue
            },
            textStyle = TextStyle(
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                }
            ),
            modifier = Modifier
                .focusRequester(requester)
                .imePadding()
        ){
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 24.dp)
                        .sizeIn(minHeight = 72.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Placeholder text is drawn in the same Box as the inner field and only while
                    // the comment is blank, so it disappears as soon as any non-space character is
                    // typed.
                    if (contentText.value.text.isBlank()) {
                        MingText(
                            text = "输入审批意见",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp
                        )
                    }
                    // it() is the decoration-box slot that places the actual editable text;
                    // everything else in this Column (chips, confirm button) is drawn inside the
                    // text field's decoration.
                    it()
                }

                // 快捷回复
                MingText(
                    modifier = Modifier,
                    text = "快捷回复",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp
                )
                // 审批意见列表
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Approval shows two chips and rejection shows one; each chip replaces the
                    // whole current text via quickInput instead of appending to it.
                    if (agree) {
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(MingTheme.colors.background)
                                .clickNoRipple { quickInput("同意") }
                                .padding(horizontal = 12.dp)
                                .padding(vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            MingText(
                                text = "同意",
                                color = MingTheme.colors.textPrimary,
                                fontSize = 14.sp
                            )
                        }
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(MingTheme.colors.background)
                                .clickNoRipple { quickInput("确认") }
                                .padding(horizontal = 12.dp)
                                .padding(vertical = 4.dp),
                                contentAlignment = Alignment.Center
                        ) {
                            MingText(
                                text = "确认",
                                color = MingTheme.colors.textPrimary,
                                fontSize = 14.sp
                            )
                        }

                    } else {
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .background(MingTheme.colors.background)
                                .clickNoRipple { quickInput("拒绝") }
                                .padding(horizontal = 12.dp)
                                .padding(vertical = 4.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            MingText(
                                text = "拒绝",
                                color = MingTheme.colors.textPrimary,
                                fontSize = 14.sp
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))

                // The callback gets the full TextFieldValue, selection included, so the caller
                // reads .text for the comment. Colours swap between the two modes: filled
                // teacherBlue with onButton text when agreeing, teacherBlue text on the plain
                // background when rejecting.
                MingButton(
                    text = if (agree) "确认同意" else "确认拒绝" ,
                    modifier = Modifier
                        .fillMaxWidth(),
                    textColor = if (agree) MingTheme.colors.onButton else MingTheme.colors.teacherBlue,
                    backgroundColor = if (agree) MingTheme.colors.teacherBlue else MingTheme.colors.background,
                    onClick = { onOkClicked.invoke(contentText.value) }
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * Action list for a bound child entry: optional edit, always-present unbind, optional ownership
 * transfer, then cancel. Each visible row is followed by a 1dp divider, and each tap goes directly
 * to its callback through clickNoRipple with a 500ms time argument.
 */
@Composable
fun ChildEditSelectSheet(
    // 是否显示编辑选项
    showEdit: Boolean = true,
    // 是否显示权限转移选项
    showExchange: Boolean = false,
    onCancelClicked: () -> Unit,
    onDeletedClicked: () -> Unit,
    onEditedClicked: () -> Unit,
    onExchangeClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (showEdit) {
            MingText(
                text = "编辑",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickNoRipple(time = 500L, onClick = onEditedClicked)
                    .padding(vertical = 12.dp, horizontal = 0.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
            Divider(
                color = MingTheme.colors.divider, thickness = 1.dp
            )
        }

        // The unbind row has no flag and is shown in every configuration, so onDeletedClicked is
        // always reachable.
        MingText(
            text = "解绑",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L, onClick = onDeletedClicked)
                .padding(vertical = 12.dp, horizontal = 0.dp),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Divider(
            color = MingTheme.colors.divider,
            thickness = 1.dp
        )

        // 权限转移选项，仅在同时显示编辑时出现
        if (showEdit && showExchange) {
            MingText(
                text = "管理员权限转移",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickNoRipple(time = 500L, onClick = onExchangeClicked)
                    .padding(vertical = 12.dp, horizontal = 0.dp),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            Divider(
                color = MingTheme.colors.divider,
                thickness = 1.dp
            )
        }

        // Same 8dp separator band as in AskChooseSelectSheet, keeping cancel visually apart from
        // the actions.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(MingTheme.colors.divider)
        )

        MingText(
            text = "取消",
            modifier = Modifier
                .fillMaxWidth()
                .clickNoRipple(time = 500L, onClick = onCancelClicked)
                .padding(vertical = 12.dp, horizontal = 0.dp),
            color = MingTheme.colors.textTertiary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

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

    // Scope is tied to this composable; coroutines launched from the confirm tap are cancelled
    // when the sheet leaves composition.
    val scope = rememberCoroutineScope()
    // Starts at startDateTime and is replaced by every value the wheel reports, so confirming
    // without scrolling delivers startDateTime.
    var selectedTime by remember { mutableStateOf(startDateTime) }

    // The confirm handler does not call onOkClicked inside the click; it launches a coroutine that
    // reads selectedTime at the moment it runs and passes that value.
    SelectSheetView(title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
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
    yearsRange: IntProgression = IntRange(1922, minOf(maxDate.year, LocalDate.now().year)),
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (LocalDate) -> Unit,
) {

    // Scope used only to launch the confirm callback, as in the other wheel sheets.
    val scope = rememberCoroutineScope()
    // Declared nullable, but both branches of the initializer and the listener produce a non-null
    // LocalDate, so the null checks below only guard the type.
    var selectedDate: LocalDate? by remember {
        mutableStateOf(
            if (startDate.isBlank()) {
                LocalDate.now()
            } else {
                // A non-blank startDate must match formatterDate, otherwise LocalDate.parse throws
                // DateTimeParseException during the first composition.
                LocalDate.parse(startDate, formatterDate)
            }
        )
    }

    // Unlike the date-time sheet, the wheel's startDate is the current selection rather than the
    // initial argument, so after each scroll the picker is recomposed with the date it just
    // reported. The default yearsRange ends at whichever is earlier of maxDate's year and the
    // current year.
    SelectSheetView(title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                selectedDate?.let { onOkClicked(it) }
            }
        },
        content = {

            DateWheelPicker(modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
                startDate = selectedDate ?: LocalDate.now(),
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

/**
 * Header-only sheet with an empty body; every parameter has a default, so it can be shown with no
 * arguments at all.
 */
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

/**
 * Sheet wrapping FloatNumberWheelPicker; the start value and integer bounds are passed
 * positionally in the order startNumber, minNumber, maxNumber. Confirming without scrolling
 * delivers startNumber, since the state is only changed by the picker's callback.
 */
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
    // A MutableFloatState held directly rather than delegated, so reads and writes go through
    // floatValue.
    var state = remember {
        mutableFloatStateOf(startNumber)
    }
    SelectSheetView(
        title,
        primaryColor,
        onCancelClicked,
        {
            // floatValue is read when the launched coroutine runs, so the value delivered is the
            // latest one the picker reported before that point.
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
            state.floatValue = it
        }
    }
}

/**
 * Integer wheel sheet: the picker reports numbers through onCurrentNumber, and the confirm tap
 * delivers the last reported value, or startNumber if none was reported yet.
 */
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
    // Remembered without a key, so a changed startNumber on recomposition moves the wheel's start
    // but not this stored value until the picker reports again.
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
        // The bounds are handed to the picker unchanged; this sheet does no clamping of its own,
        // so data only ever holds startNumber or a number the picker produced.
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

/**
 * Wheel over SchoolGradeClassName entries that displays only their names and maps the selected
 * index back to the full entry. An empty list still shows the header, and confirming then delivers
 * the default-constructed SchoolGradeClassName.
 */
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
    // Holds a default-constructed entry until the effect below or the picker replaces it.
    val data = remember { mutableStateOf(SchoolGradeClassName()) }

    // With no entries there is no wheel, so nothing can change data and OK returns the placeholder
    // entry.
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
            // The effect runs after composition and again when texts changes by equality, so
            // startIndex must be a valid position in texts. The picker's callback can overwrite
            // this value later.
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
            // texts is mapped to names in the same order, so the index the picker reports lines up
            // with texts and resolves back to the matching entry.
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

/**
 * Header row shared by every wheel sheet: cancel at the start, title centred in the remaining
 * width, confirm at the end in primaryColor. Both actions use clickNoRipple with a 500ms time
 * argument and generous padding to enlarge the tap area.
 */
@Composable
private fun SelectSheetTop(
    title: String,
    primaryColor: Color,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(MingTheme.colors.background),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        MingText(
            text = "取消",
            modifier = Modifier
                .clickNoRipple(
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    time = 500L,
                    onClick = onCancelClicked,
                )
                .padding(vertical = 16.dp, horizontal = 32.dp),
            fontSize = 14.sp,
            color = MingTheme.colors.textSecondary,
        )

        // weight(1f) gives the title all width left between the two actions; maxLines = 1 keeps a
        // long title from growing the header's height.
        MingText(
            title,
            modifier = Modifier
                .weight(1f),
            fontSize = 16.sp,
            color = MingTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
        )

        MingText(
            text = "确定",
            modifier = Modifier
                .clickNoRipple(
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    time = 500L,
                    onClick = onOkClicked,
                )
                .padding(vertical = 16.dp, horizontal = 32.dp),
            fontSize = 14.sp,
            color = primaryColor,
        )
    }
}

/**
 * Common frame for the picker sheets: a full-width column on backgroundLight, padded above the
 * navigation bar, with the header first and the caller's content below it. Callers pass the wheel
 * as trailing ColumnScope content.
 */
@Composable
private fun SelectSheetView(
    title: String,
    primaryColor: Color,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header is composed before the content so it always stays on top of the wheel.
        SelectSheetTop(title, primaryColor, onCancelClicked, onOkClicked)
        content()
    }
}

/**
 * Sheet for a signed decimal value; negativeOnly and the integer bounds are passed to
 * SignedFloatNumberWheelPicker, which decides what values can be chosen. The sheet only stores and
 * forwards what the picker reports.
 */
@Composable
fun SignedWheelSheet(
    title: String,
    startNumber:Float = 5.5f,
    minNumber:Int = 0,
    maxNumber:Int = 20,
    negativeOnly: Boolean = false,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: (Float) -> Unit,
) {

    val scope = rememberCoroutineScope()

    // Delegated float state: startNumber until onItemSelected fires, then the latest reported
    // value.
    var data by remember { mutableFloatStateOf(startNumber) }

    SelectSheetView(
        title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                onOkClicked.invoke(data)
            }
        }
    ) {

        // startNumber goes to the picker as its initial position and separately seeds data, so
        // both agree before the first scroll.
        SignedFloatNumberWheelPicker(
            modifier = Modifier.fillMaxWidth().height(240.dp),
            startNumber = startNumber,
            minNumber = minNumber,
            maxNumber = maxNumber,
            negativeOnly = negativeOnly,
            primaryColor = primaryColor,
            onItemSelected = {
                data = it
            }
        )

    }
}

/**
 * Plain string wheel; confirming delivers the selected string rather than its index.
 */
@Composable
fun TextWheelSheet(
    title:String,
    texts:List<String>,
    startIndex: Int = 0,
    primaryColor: Color = MingTheme.colors.primary,
    onCancelClicked:()->Unit,
    onOkClicked:(String)->Unit
) {

    val scope = rememberCoroutineScope()

    // texts[startIndex] is read on first composition, so texts must contain an element at
    // startIndex or the sheet throws before drawing.
    var data by remember { mutableStateOf(texts[startIndex]) }

    SelectSheetView(
        title = title,
        primaryColor = primaryColor,
        onCancelClicked = onCancelClicked,
        onOkClicked = {
            scope.launch {
                onOkClicked.invoke(data)
            }
        }
    ) {

        // The picker reports the chosen string itself, which becomes the value handed to
        // onOkClicked.
        TextWheelPicker(
            modifier = Modifier.fillMaxWidth().height(240.dp),
            startIndex = startIndex,
            texts = texts,
            primaryColor = primaryColor,
            onItemSelected = {
                data = it
            }
        )

    }
}

// Two-button question sheet; the OK button is a countdown button driven by delaySeconds.
@Composable
fun AskTwoButtonSheetDelay(
    title: String,
    content: String,
    cancelText: String = "否",
    okText: String = "是",
    delaySeconds: Int = 5,
    okColor: Color = MingTheme.colors.primary,
    onCancelClicked: () -> Unit,
    onOkClicked: () -> Unit
) {
    // Same layout as AskTwoButtonSheet, with rounded top corners and square bottom corners spelled
    // out, so the sheet sits flush with the bottom edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(12.dp)
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        if (title.isNotBlank()) {
            HtmlText(
                text = title,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        HtmlText(
            text = content,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MingButton(
                text = cancelText,
                backgroundColor = MingTheme.colors.dividerDark,
                contentColor = MingTheme.colors.textSecondary,
                shape = shapes.small,
                modifier = Modifier.weight(1f),
                onClick = onCancelClicked
            )
            Spacer(modifier = Modifier.width(12.dp))
            // MingButtonCountdown receives delaySeconds as count and onOkClicked as onAction; the
            // OK callback is wired only through this button, not through any separate click
            // handler here.
            MingButtonCountdown(
                text = okText,
                backgroundColor = okColor,
                modifier = Modifier.weight(1f),
                textColor = MingTheme.colors.onButton,
                shape = shapes.small,
                count = delaySeconds,
                onAction = onOkClicked
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Minute picker over a caller-supplied list. Values are shown zero-padded, with a fixed label
 * placed beside the wheel, and confirming delivers the selected minute as an Int.
 */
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
    // If startMinute is in the list it is kept; otherwise the middle element is used. For minutes
    // [0, 15, 30, 45] and startMinute 10, 10 is absent and getOrElse(4 / 2) gives 30. An empty
    // list makes getOrElse fall back to startMinute.
    val selectedMinute = remember { mutableIntStateOf(if (startMinute in minutes) startMinute else minutes.getOrElse(minutes.size / 2) { startMinute }) }
    // Formats each minute to two digits, so 5 shows as "05" and 30 as "30". Remembered without a
    // key, so the strings come from the minutes list given on first composition.
    val stringMinutes by remember { derivedStateOf { minutes.map { String.format("%02d", it) } } }
    // Falls back to the middle of the list when the start minute is not offered
    val startIndex by remember { derivedStateOf { minutes.indexOf(startMinute).let { if (it == -1) minutes.size / 2 else it } } }

    // Lambda ending in Unit so its type is () -> Unit as SelectSheetView expects, rather than
    // returning the Job from launch.
    val onOkTap = {
        coroutineScope.launch {
            onOkClicked(selectedMinute.intValue)
        }
        Unit
    }

    SelectSheetView(title, primaryColor, onCancelClicked, onOkTap) {
        // Reads the derived state once into a local and passes that list to the wheel below.
        val theStringMinutes = stringMinutes
        // The picker reports the shown text, which is parsed back into the minute passed to
        // onOkClicked.
        val minuteChangeHandler = remember { MinuteWheelSheetParsed(selectedMinute) }
        // The label is centred and then shifted right by 96dp of start padding so it sits beside
        // the centred wheel text instead of on top of it; the wheel is drawn after it in the same
        // Box.
        Box(contentAlignment = Alignment.TopStart) {
            MingText(
                text = "分钟",
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 96.dp),
                color = MingTheme.colors.textTertiary,
                fontSize = 16.sp
            )
            // With the example above, startIndex is also 2, so the wheel opens on "30", matching
            // selectedMinute. The handler given as onItemSelected is the only thing that writes
            // selectedMinute after startup.
            TextWheelPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp),
                startIndex = startIndex,
                texts = theStringMinutes,
                primaryColor = primaryColor,
                onItemSelected = minuteChangeHandler
            )
        }
    }
}

/**
 * Blank spacer, by default 240dp tall, the same height the wheel sheets give their pickers.
 */
@Composable
fun NothingBar(height: Dp = 240.dp) {
    Spacer(modifier = Modifier.height(height))
}
