/*
 * Renders a sheet-style picker for choosing classmates. Tapping the blank strip at the top or the
 * left label dismisses it, and the right label hands the view model back to the caller. In between
 * are a search field, a list of classmates and a letter index bar. The incoming textState and
 * classmates are pushed into ChooseStudentsViewModel, and everything drawn is then read back from
 * that view model. Local state links the index bar, the list scroll position and a centred letter
 * bubble: a drag or tap picks a letterList entry, scrolls to its start and raises letterInt, whose
 * animated value decides whether the bubble shows.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.MingTextField
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ChatTextState
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ChooseStudentsViewModel
import kotlinx.coroutines.launch

/**
 * The caller owns textState, classmates and the keyboard controller, while viewModel defaults to
 * the Hilt-scoped instance. onSelectedClicked receives that whole view model rather than a list,
 * so the caller reads the selection from it.
 */
@Composable
fun ChooseStudentsPage(
    textState: ChatTextState,
    viewModel: ChooseStudentsViewModel = hiltViewModel(),
    classmates: List<Classmate>,
    keyboard: SoftwareKeyboardController?,
    onCancelClicked: () -> Unit,
    onSelectedClicked: (model: ChooseStudentsViewModel) -> Unit
) {

    // Each effect runs after the first composition and again only when its key changes by
    // equality. The first frame therefore draws whatever the view model held before.
    LaunchedEffect(textState) {
        viewModel.putTextState(textState)
    }
    // A new or unequal classmates list re-sends the data. Recomposing with an equal list does not.
    LaunchedEffect(classmates) {
        viewModel.putClassmates(classmates)
    }

    // Scope tied to this composable, used to run the suspending scrollToItem calls from gesture
    // callbacks.
    val scope = rememberCoroutineScope()
    // letterInt is the animation target, either 0 or 100. letterIndex is the letterList position
    // that the bubble displays.
    var letterInt by remember { mutableIntStateOf(0) }
    var letterIndex by remember {
        mutableIntStateOf(0)
    }
    val listState = rememberLazyListState()

    // The letter bubble stays visible while the animated value is above 10
    val letterIntState = animateIntAsState(
        targetValue = letterInt,
        animationSpec = tween(1000),
        label = ""
    )
    // Animating from 0 to 100 over 1000 ms shows the bubble as soon as the value passes 10.
    // Animating back to 0 keeps it up until the value falls to 10 or below, so the bubble fades
    // out after the gesture rather than vanishing at once.
    val showLetter by remember {
        derivedStateOf { letterIntState.value > 10 }
    }
    // This is derived from the scroll position, so it recomputes whenever the first visible row
    // changes. Example: with 3 hotClassmates it is true for rows 0 to 2 and false from row 3 on.
    val isInHotGuy by remember {
        derivedStateOf { listState.firstVisibleItemIndex < viewModel.hotClassmates.size }
    }

    // Top-down layout: a fixed 260 dp strip, then a box that takes all remaining height for the
    // sheet.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the blank area above the sheet dismisses it, in the same way as the left label.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
                .clickNoRipple {
                    onCancelClicked()
                }
        )
        // The sheet and the letter bubble share this Box, so the bubble can be centred over the
        // whole sheet.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Only the top corners are rounded, and navigationBarsPadding keeps the bottom content
            // clear of the system bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = MingTheme.colors.backgroundLight,
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    )
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 选择学生
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Dismiss label, aligned to the start. Its padding comes after the click
                    // modifier, so the padded area is also tappable.
                    MingText(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .clickNoRipple {
                                onCancelClicked()
                            }
                            .padding(12.dp),
                        text = "\u53d6\u6d88",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                    )

                    MingText(
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = MingTheme.colors.textPrimary,
                        text = "\u8bf7\u9009\u62e9",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )

                    // Confirm label. It passes the view model itself so the caller can read the
                    // selected state.
                    MingText(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickNoRipple {
                                onSelectedClicked(viewModel)
                            }
                            .padding(12.dp),
                        text = "\u786e\u5b9a",
                        color = MingTheme.colors.teacherBlue,
                        fontSize = 14.sp
                    )
                }

                // 搜索
                MingTextField(
                    value = textState.searchFiled,
                    onValueChange = {
                        viewModel.onValueChange(it)
                    },
                    textStyle = TextStyle(
                        color = MingTheme.colors.textPrimary,
                        fontSize = 14.sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = {
                            keyboard?.hide()
                        }
                    ),
                    singleLine = true,
                    maxLines = 1,
                    decorationBox = { innerTextField ->
                        Row(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .background(MingTheme.colors.background)
                                .padding(horizontal = 8.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_search_mini),
                                tint = MingTheme.colors.textTertiary,
                                contentDescription = "\u641c\u7d22"
                            )
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 8.dp)
                            ) {
                                // This placeholder sits in the same Box as innerTextField and is
                                // drawn beneath it. It is shown only while the text is blank,
                                // which includes whitespace-only text.
                                if (textState.searchFiled.text.isBlank()) {
                                    MingText(
                                        text = "\u641c\u7d22",
                                        color = MingTheme.colors.textTertiary,
                                        fontSize = 14.sp
                                    )
                                }
                                innerTextField()
                            }
                        }
                    }
                )
                // Header priority: the search-mode label wins first. Otherwise the label depends
                // on whether the first visible row is still within the hotClassmates count.
                MingText(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(top = 12.dp),
                    text = when {
                        // notInSearchingMode is negated here, so this branch is taken when the
                        // view model reports searching.
                        !viewModel.notInSearchingMode -> "\u641c\u7d22\u7ed3\u679c"
                        isInHotGuy -> "\u60a8\u5e38\u547c\u53eb\u7684\u4eba"
                        else -> "\u5b66\u751f\u5217\u8868"
                    },
                    fontSize = 14.sp,
                    color = MingTheme.colors.textTertiary
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    // imePadding shrinks the list when the keyboard opens, so the rows at the
                    // bottom stay reachable while typing a search.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .imePadding(),
                        state = listState
                    ) {
                        // An empty result adds one placeholder row, and the itemsIndexed below
                        // then contributes nothing.
                        if (viewModel.classmatesInSearching.isEmpty()) {
                            item {
                                MingText(
                                    modifier = Modifier.padding(12.dp),
                                    text = "\u6682\u65e0\u6570\u636e",
                                    fontSize = 14.sp,
                                    color = MingTheme.colors.textTertiary
                                )
                            }
                        }
                        // Rows are keyed by position, not by classmate. When a search changes the
                        // list, a given key can therefore point to a different classmate.
                        itemsIndexed(
                            viewModel.classmatesInSearching,
                            key = { index, _ -> index }
                        ) { _, classmate ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickNoRipple {
                                        // Selection is toggled on the classmate. selected drives
                                        // the ring, fill and text colours below.
                                        classmate.selected = !classmate.selected
                                    }
                                    .padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                        bottom = 16.dp
                                    ), verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Clip, then border, then 2 dp padding, then clip again. This
                                // leaves a thin ring with the inner fill inset 2 dp inside it.
                                Box(
                                    modifier = Modifier
                                        .size(40.dp)
                                        .clip(CircleShape)
                                        .border(
                                            color = if (classmate.selected) MingTheme.colors.primaryBlue else MingTheme.colors.componentDisabled,
                                            width = 1.dp,
                                            shape = CircleShape
                                        )
                                        .padding(all = 2.dp)
                                        .clip(CircleShape)
                                ) {
                                    // Shows only the first character of the name. An empty name
                                    // gives an empty avatar.
                                    MingText(
                                        modifier = Modifier
                                            .background(if (classmate.selected) MingTheme.colors.primaryBlue else MingTheme.colors.surface)
                                            .fillMaxSize()
                                            .wrapContentHeight(Alignment.CenterVertically),
                                        text = classmate.name.take(1),
                                        color = if (classmate.selected) Color.White else MingTheme.colors.textPrimary,
                                        textAlign = TextAlign.Center,
                                        fontSize = 14.sp
                                    )
                                }
                                // The full name sits to the right of the avatar.
                                MingText(
                                    modifier = Modifier.padding(start = 8.dp),
                                    text = classmate.name,
                                    color = MingTheme.colors.textPrimary,
                                    fontSize = 14.sp
                                )
                            }
                        }
                    }
                    // Letter index bar: dragging or tapping jumps to the letter's first item
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .pointerInput(Unit) {
                                // The column size from PointerInputScope is in pixels, and
                                // positions are relative to this column. Both handlers are keyed
                                // on Unit, so they are not restarted on recomposition and instead
                                // read letterList fresh on each event.
                                detectVerticalDragGestures(
                                    onDragEnd = { letterInt = 0 },
                                    onDragCancel = { letterInt = 0 },
                                    onVerticalDrag = { change, _ ->
                                        val letters = viewModel.letterList
                                        if (letters.isNotEmpty()) {
                                            // The touch height is mapped proportionally onto the
                                            // letter entries. Example: y=150 on a 300 px column
                                            // with 26 letters gives 13. If the finger drifts out
                                            // of bounds, y=-20 gives -1 and y=320 gives 27, and
                                            // coerceIn clamps these to 0 and 25.
                                            val index = (change.position.y / size.height * letters.size)
                                                .toInt()
                                                .coerceIn(0, letters.lastIndex)
                                            // Setting letterInt to 100 starts the bubble
                                            // animation. Each move event launches its own scroll,
                                            // so the list follows the finger, and the target is
                                            // reset only on drag end or cancel.
                                            letterIndex = index
                                            letterInt = 100
                                            scope.launch {
                                                listState.scrollToItem(letters[index].start)
                                            }
                                        }
                                    }
                                )
                            }
                            .pointerInput(Unit) {
                                // Tapping uses the same mapping as dragging, but there is no end
                                // callback. The target is therefore reset inside the coroutine
                                // once the jump has finished.
                                detectTapGestures(
                                    onTap = { offset ->
                                        val letters = viewModel.letterList
                                        if (letters.isNotEmpty()) {
                                            // Same proportional index as the drag path, clamped to
                                            // the valid range of letterList.
                                            val index = (offset.y / size.height * letters.size)
                                                .toInt()
                                                .coerceIn(0, letters.lastIndex)
                                            letterIndex = index
                                            letterInt = 100
                                            scope.launch {
                                                // start is the list row where this letter's section
                                                // begins, so the jump lands on the section's first
                                                // item.
                                                listState.scrollToItem(letters[index].start)
                                                letterInt = 0
                                            }
                                        }
                                    }
                                )
                            }
                    ) {
                        // The first visible row is checked against each section's range, with
                        // start inclusive and end exclusive. Example: start=3 and end=7 highlights
                        // the letter for rows 3 to 6.
                        viewModel.letterList.forEachIndexed { _, letterData ->
                            val isCurrent = listState.firstVisibleItemIndex >= letterData.start &&
                                    listState.firstVisibleItemIndex < letterData.end
                            Box(
                                modifier = Modifier
                                    .padding(start = 12.dp, end = 8.dp)
                                    .padding(vertical = 2.dp)
                                    .size(12.dp)
                                    .background(
                                        if (isCurrent) MingTheme.colors.teacherBlue else Color.Transparent,
                                        CircleShape
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                MingText(
                                    text = letterData.name,
                                    color = if (isCurrent) MingTheme.colors.onButton else MingTheme.colors.textTertiary,
                                    fontSize = 9.sp
                                )
                            }
                        }
                    }
                }
            }
            // This sits outside the sheet Column, so the bubble overlays the list and the index
            // bar at the centre of the sheet.
            if (showLetter) {
                Box(
                    modifier = Modifier
                        .size(100.dp)
                        .align(Alignment.Center)
                        .background(MingTheme.colors.backgroundDark, shapes.large),
                    contentAlignment = Alignment.Center
                ) {
                    // This shows the letter chosen by the last drag or tap, not the one under the
                    // current scroll position.
                    MingText(
                        text = viewModel.letterList[letterIndex].name,
                        color = MingTheme.colors.onButton,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
