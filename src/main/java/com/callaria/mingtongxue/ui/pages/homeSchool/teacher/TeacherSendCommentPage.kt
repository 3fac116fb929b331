/*
 * Teacher screen for writing a comment about one student. The teacher picks a comment type, enters
 * the comment text (or taps a suggestion) and an optional measure text, and sets a shell count
 * from 0 to 10 in a bottom wheel sheet before sending. All form state lives on the view model's
 * currentCommentManager: the composables read and write its fields directly, and picking another
 * type swaps which manager they all read. The view model's whichSheet value decides what the modal
 * bottom sheet shows. It is set before show() and reset to EmptySheet whenever the sheet heads to
 * Hidden, and a loading dialog bound to the view model sits over the layout.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.NumberWheelSheet
import com.callaria.mingtongxue.ui.views.EmptySheet
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.limitString
import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel
import kotlinx.coroutines.launch

/**
 * Entry composable. It wires the student into the view model, owns the bottom-sheet state and
 * coroutine scope, and passes a sheet-opening callback down to the form.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeacherSendCommentPage(
    student: ShellStudent,
    viewModel: TeacherSendCommentViewModel = hiltViewModel(),
    onGoCommentRecordClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Keyed on Unit, so it runs once when the page enters composition. The safe call chain means
    // nothing happens when App.activity or its controller is null.
    LaunchedEffect(Unit) {
        //设置状态栏样式
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    // Keyed on student, so it runs again only if a different student object is passed. The lambda
    // lets the view model send the user back, but when it does so is decided inside putStudent.
    LaunchedEffect(student) {
        viewModel.putStudent(student) { onBackClicked() }
    }
    // Reports this screen to UmengPage under the label given here.
    UmengPage("老师发布点评页")
    // The focus manager is passed down so taps elsewhere and the Done key can clear focus, which
    // closes the keyboard.
    val manager = LocalFocusManager.current
    // The sheet starts Hidden, so the reset effect below also runs on first composition and sets
    // EmptySheet straight away.
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    // Keyed on targetValue rather than currentValue, so the reset fires as soon as a hide starts,
    // whether from the Cancel/OK buttons or a swipe or scrim tap. The next open then never shows
    // stale content. show() moves the target away from Hidden, so this effect does not undo the
    // ShellSheet selection made just before it.
    LaunchedEffect(key1 = modalBottomSheetState.targetValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.Hidden)
            viewModel.selectSheet(TeacherCommentSheet.EmptySheet)
    }
    ModalBottomSheetLayout(
        sheetContent = {
            when (viewModel.whichSheet) {
                // The wheel opens at the manager's current sendShells and is bounded 0..10.
                // Example: the count is 3, the user rolls to 7 and taps OK, so sendShells becomes
                // 7, the sheet hides, and ShellContent then shows 7. Cancel only hides the sheet
                // and leaves 3.
                TeacherCommentSheet.ShellSheet -> {
                    NumberWheelSheet(
                        title = "贝壳",
                        startNumber = viewModel.currentCommentManager.sendShells,
                        minNumber = 0,
                        maxNumber = 10,
                        primaryColor = MingTheme.colors.teacherBlue,
                        onCancelClicked = {
                            coroutineScope.launch { modalBottomSheetState.hide() }
                        },
                        onOkClicked = {
                            viewModel.currentCommentManager.sendShells = it
                            coroutineScope.launch { modalBottomSheetState.hide() }
                        }
                    )
                }
                else -> {
                    // Covers EmptySheet and any other whichSheet value, so the sheet always has
                    // some content to lay out.
                    EmptySheet(primaryColor = MingTheme.colors.teacherBlue)
                }
            }
        },
        sheetState = modalBottomSheetState,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MingTheme.colors.background)
                    .clickNoRipple(time = 0L) { manager.clearFocus() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title comes from the student passed in. The right-hand action goes straight
                // to the comment-record callback, without going through the view model.
                PureBackTopBar(
                    title = student.name,
                    textColor = MingTheme.colors.onButton,
                    backgroundColor = MingTheme.colors.teacherBlue,
                    rightText = "点评记录",
                    rightTextColor = MingTheme.colors.onButton,
                    onRightClicked = onGoCommentRecordClicked,
                    onBackClicked = {
                        onBackClicked()
                    }
                )

                // The order matters here: the sheet kind is selected first and then show() is
                // launched, so the sheet opens with the wheel already chosen instead of the empty
                // placeholder.
                CommentPageContent(
                    manager = manager,
                    model = viewModel,
                    onShellClicked = {
                        viewModel.selectSheet(TeacherCommentSheet.ShellSheet)
                        coroutineScope.launch {
                            modalBottomSheetState.show()
                        }
                    }
                )
            }
        }
    )

    // Placed outside ModalBottomSheetLayout so its visibility depends only on showLoadingDialog,
    // not on the sheet state.
    ShowMingLoadingDialog(viewModel.showLoadingDialog)

}

/**
 * Lays out the form in three parts. The type selector is pinned at the top, the input and shell
 * sections scroll in the middle and take all leftover height through weight(1f), and the confirm
 * button is pinned at the bottom.
 */
@Composable
private fun CommentPageContent(
    manager: FocusManager,
    model: TeacherSendCommentViewModel,
    onShellClicked: () -> Unit
) {
    // The screen width in dp and the 16 sp text size are both passed to getHots, which fills
    // commentHots, the rows of suggestions rendered under the comment field.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val textSize = 16
    // Keyed on the current manager, so suggestions load again each time the teacher switches
    // comment type, and once on first composition.
    LaunchedEffect(model.currentCommentManager) {
        model.currentCommentManager.getHots(screenWidthDp, textSize)
    }
    // imePadding comes after navigationBarsPadding and the 12 dp padding, so when the keyboard
    // opens the column shrinks from the bottom. The weighted middle then gives up height while the
    // button stays visible above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(12.dp)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        TypeContent(model = model)

        Spacer(modifier = Modifier.height(12.dp))

        // Only this inner column scrolls. Its weight(1f) fills the space between the type row and
        // the button, so long content scrolls instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommentInputContent(model = model, manager = manager)

            Spacer(modifier = Modifier.height(12.dp))

            ShellContent(model = model, manager = manager, onShellClicked = onShellClicked)
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Only the background follows sendAble: teacherBlue when true, teacherBlueLight when
        // false. The tap itself goes to model.send().
        MingButton(
            "确定",
            Modifier.fillMaxWidth(),
            backgroundColor = if (model.currentCommentManager.sendAble)
                MingTheme.colors.teacherBlue
            else
                MingTheme.colors.teacherBlueLight
        ) {
            model.send()
        }
    }
}

/**
 * Comment-text section: a required marker, a single-line field with an inline counter, and rows of
 * tappable suggestions below it.
 */
@Composable
private fun CommentInputContent(model: TeacherSendCommentViewModel, manager: FocusManager) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The asterisk is drawn in the error color while commentText is blank, and turns
            // tertiary once any non-blank text exists.
            MingText(
                text = "*",
                color = if (model.currentCommentManager.commentText.isBlank())
                    MingTheme.colors.error
                else
                    MingTheme.colors.textTertiary,
                fontSize = 18.sp,
            )
            MingText(
                text = "点评事项",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The field edits commentTextField, but the placeholder and counter read commentText, so
        // the two manager properties are expected to stay in step.
        MingTextField(
            value = model.currentCommentManager.commentTextField,
            onValueChange = {
                val text = it.text.limitString(10)
                model.currentCommentManager.commentTextField =
                    it.copy(text = text, selection = it.selection)
            },
            singleLine = true,
            maxLines = 1,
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
                    manager.clearFocus()
                }
            ),
            decorationBox = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = MingTheme.colors.dividerDark,
                            shape = shapes.small
                        )
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The placeholder and the inner field it() share a Box at TopStart. The
                    // placeholder is drawn first, so typed text appears over the same spot, and
                    // the placeholder shows only while commentText is blank.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        if (model.currentCommentManager.commentText.isBlank()) {
                            MingText(
                                text = "请输入点评事项",
                                color = MingTheme.colors.textTertiary,
                                fontSize = 16.sp,
                            )
                        }
                        it()
                    }

                    Spacer(modifier = Modifier.height(10.dp))

                    // The counter is the raw length of commentText against 10. For example, three
                    // typed characters show "3/10".
                    val text =
                        "${model.currentCommentManager.commentText.length}/10"
                    MingText(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Each inner list of commentHots becomes its own horizontally scrolling row, so the number
        // of rows equals the number of lists getHots produced.
        model.currentCommentManager.commentHots.forEach { list ->
            LazyRow {
                itemsIndexed(list) { _, hot ->
                    // tapping a suggestion fills the comment field
                    MingText(
                        text = hot,
                        modifier = Modifier.clickNoRipple {
                            // Focus is cleared before the value is replaced, so the keyboard
                            // closes and the field does not stay in edit mode while its text is
                            // swapped.
                            manager.clearFocus()
                            // The same 10-character cap as onValueChange is applied here, and
                            // the cursor is placed at the end of the text.
                            val text = hot.limitString(10)
                            model.currentCommentManager.commentTextField =
                                TextFieldValue(text, TextRange(text.length))
                        },
                        color = MingTheme.colors.textPrimary,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}

/**
 * Section for the current type: its name, a tappable shell count that opens the wheel sheet, and
 * an optional measure text field.
 */
@Composable
private fun ShellContent(
    model: TeacherSendCommentViewModel,
    manager: FocusManager,
    onShellClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the name of the currently selected manager's type, so this header changes when the
        // teacher picks another type in TypeContent.
        MingText(
            text = model.currentCommentManager.type.name,
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp
        )

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingText(
                text = "贝壳",
                color = MingTheme.colors.textTertiary,
                fontSize = 16.sp
            )

            // Modifier order matters here. The border wraps the inner padding, and clickNoRipple
            // sits between them, so the whole bordered box is the tap target while the outer 12 dp
            // horizontal padding is not.
            Box(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .border(
                        width = 1.dp,
                        color = MingTheme.colors.dividerDark,
                        shape = shapes.small
                    )
                    .clickNoRipple(time = 500L) {
                        // Focus is cleared first so the keyboard is closed before the sheet opens
                        // over the page.
                        manager.clearFocus()
                        onShellClicked()
                    }
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Reads sendShells straight from the manager, so a value confirmed in the wheel
                // sheet shows here on the next recomposition.
                MingText(
                    text = "${model.currentCommentManager.sendShells}",
                    color = MingTheme.colors.textPrimary, fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            MingText(
                text = "个",
                color = MingTheme.colors.textTertiary,
                fontSize = 16.sp,
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            MingText(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .padding(end = 12.dp),
                text = "措施",
                color = MingTheme.colors.textTertiary,
                fontSize = 16.sp
            )

            // Same pattern as the comment field, but it writes methodTextField. Its placeholder
            // and counter read methodText, and nothing here marks the field as required.
            MingTextField(
                value = model.currentCommentManager.methodTextField,
                onValueChange = {
                    val text = it.text.limitString(10)
                    model.currentCommentManager.methodTextField =
                        it.copy(text = text, selection = it.selection)
                },
                singleLine = true,
                maxLines = 1,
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
                        manager.clearFocus()
                    }
                ),
                decorationBox = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .border(
                                width = 1.dp,
                                color = MingTheme.colors.dividerDark,
                                shape = shapes.small
                            )
                            .padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The placeholder is shown only while methodText is blank. It sits
                            // under the inner field drawn by it() in the same Box.
                            if (model.currentCommentManager.methodText.isBlank()) {
                                MingText(
                                    text = "可不填",
                                    color = MingTheme.colors.textTertiary,
                                    fontSize = 16.sp,
                                )
                            }
                            it()
                        }

                        Spacer(modifier = Modifier.height(10.dp))

                        // The counter is the raw length of methodText against 10, the same form as
                        // the comment counter.
                        val text =
                            "${model.currentCommentManager.methodText.length}/10"
                        MingText(
                            text = text,
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = MingTheme.colors.textTertiary,
                            fontSize = 14.sp,
                            textAlign = TextAlign.End
                        )
                    }
                }
            )
        }
    }
}

/**
 * Row of comment-type options, one per entry in model.commentManagers, with the selected one
 * highlighted in teacherBlue.
 */
@Composable
private fun TypeContent(model: TeacherSendCommentViewModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        MingText(
            text = "点评类型",
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp
        )

        // The weighted spacer pushes all the options to the right end of the row, after the label.
        Spacer(modifier = Modifier.weight(1f))

        // Selection is an equality check against currentCommentManager, so at most the one
        // matching manager shows as checked. If none match, no option is checked.
        model.commentManagers.forEach { manager ->
            val check = manager == model.currentCommentManager
            Row(
                modifier = Modifier
                    .padding(start = 24.dp)
                    .clickNoRipple(time = 500L) {
                        // Swapping the manager changes what every section reads, including the
                        // text fields, the shell count and the send state. It also re-keys the
                        // getHots effect, so each type shows its own stored values and
                        // suggestions.
                        model.currentCommentManager = manager
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // onClick is null, so the radio button only shows the state, and taps are handled
                // by the surrounding Row's clickNoRipple.
                RadioButton(
                    selected = check,
                    onClick = null,
                    colors = RadioButtonDefaults
                        .colors(
                            selectedColor = MingTheme.colors.teacherBlue,
                            unselectedColor = MingTheme.colors.textTertiary
                        )
                )

                Spacer(modifier = Modifier.width(6.dp))

                // Limited to one line with an ellipsis, so a long type name is cut off instead of
                // wrapping inside the header row.
                MingText(
                    text = manager.type.name,
                    color = if (check) MingTheme.colors.teacherBlue else MingTheme.colors.textTertiary,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
