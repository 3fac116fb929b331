/*
 * Shows a teacher's classes as tabs over a pager, and each page lists one class's students so the
 * teacher can pick a student to comment on. TeacherCommentListPage reads the class list from its
 * view model. When there are no classes it shows an empty state with a retry; otherwise only the
 * tab row drives a HorizontalPager. Each page renders TeacherCommentContent, which holds a sort
 * menu, a pull-to-refresh student list and a letter index bar on the right edge. The bar, the list
 * and a centered letter popup share one list state and two integers, letterInt and letterIndex,
 * which the tap and drag handlers update.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.homeSchool.ClassShellStudent
import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherCommentListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

/**
 * Renders one class's students in a Box. A header row holds the sort menu, and the refreshable
 * list fills the remaining height. The letter bar at the end edge and the centered letter popup
 * sit on top of the list. Scrolls are launched in the scope passed in by the page, not in one
 * owned by this composable. onStudentClicked goes to the list rows unchanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TeacherCommentContent(
    classShellStudent: ClassShellStudent,
    scope: CoroutineScope,
    onStudentClicked: (ShellStudent) -> Unit,
) {
    // Target value for the popup animation. Tap and drag set it to the chosen letter position, and
    // it returns to 0 when the drag ends or the tap's animation arrives. The value -1 marks a drag
    // that has not yet picked a letter.
    var letterInt by remember {
        mutableIntStateOf(0)
    }
    // Moves toward letterInt over 1000 ms, so the popup lingers and fades with time rather than
    // following the finger directly.
    val animLetterInt by animateIntAsState(
        targetValue = letterInt,
        animationSpec = tween(1000),
        label = ""
    )
    // The popup shows only while the animated value is above 10. For a tap on position 15, the
    // value climbs from 0 and passes 10 partway through the second, and the popup appears. Once
    // letterInt drops back to 0, the popup hides again when the falling value reaches 10.
    val showLetter by remember {
        derivedStateOf { animLetterInt > 10 }
    }
    // Position in letterList that the popup shows. Unlike letterInt it is never reset, so the
    // popup keeps its letter while the value animates back down.
    var letterIndex by remember {
        mutableIntStateOf(0)
    }
    // The same list state is moved by the sort menu and the letter bar handlers and is read by the
    // letter highlight logic.
    val listState = rememberLazyListState()
    // Read through property delegation so PullRefresh recomposes with the refreshing flag. The
    // remember block has no key, so it keeps the object it fetched on first composition.
    val refresh by remember {
        classShellStudent.live.isRefreshing
    }
    Box(Modifier.fillMaxSize()) {
        Column (
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                Modifier.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                MingText(
                    text = "学生列表",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp
                )
                Spacer(Modifier.weight(1f))
                // Open state of the sort menu. The label box toggles it, and picking an item or
                // dismissing the menu closes it.
                var expanded by remember {
                    mutableStateOf(false)
                }
                Box(
                    Modifier.clickNoRipple {
                        expanded = !expanded
                    },
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        MingText(
                            text = classShellStudent.currentSortType.name,
                            color = MingTheme.colors.textTertiary,
                            fontSize = 14.sp
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_down),
                            contentDescription = "",
                            modifier = Modifier.size(16.dp),
                            tint = MingTheme.colors.textTertiary
                        )
                    }
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false },
                        modifier = Modifier.align(Alignment.CenterEnd),
                        offset = DpOffset(0.dp, 8.dp)
                    ) {
                        // One row per sort type. The current type is drawn on the darker
                        // background with primary text color.
                        classShellStudent.sortTypes.forEachIndexed { index, type ->
                            val isCurrentSort = type == classShellStudent.currentSortType
                            // Adds a 4 dp gap between rows but none above the first.
                            if (index != 0 ) {
                                Spacer(Modifier.height(4.dp))
                            }
                            Box(
                                Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp, 0.dp)
                                    .background(
                                        if (isCurrentSort) {
                                            MingTheme.colors.background
                                        } else {
                                            MingTheme.colors.backgroundLight
                                        }
                                    )
                                    .clickNoRipple {
                                        // Picking the sort already in use only closes the menu, so
                                        // the list is neither resorted nor scrolled.
                                        if (classShellStudent.currentSortType == type) {
                                            expanded = false
                                            return@clickNoRipple
                                        }
                                        // Both branches switch to the picked sort type: the
                                        // first sorts by name, the other by shell count.
                                        if (type == classShellStudent.sortTypes.first()) {
                                            classShellStudent.changeSorted(type)
                                        } else {
                                            classShellStudent.changeSorted(type)
                                        }
                                        // After a resort the list jumps back to its first item, so
                                        // the new order is seen from the top and the letter
                                        // highlight follows it.
                                        scope.launch {
                                            listState.scrollToItem(0)
                                        }
                                        expanded = false
                                    }
                                    .padding(4.dp)
                            ) {
                                MingText(
                                    text = type.name,
                                    color = if (isCurrentSort) {
                                        MingTheme.colors.textPrimary
                                    } else {
                                        MingTheme.colors.textTertiary
                                    },
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            // Pulling down calls refresh on the class object. The spinner follows that object's
            // refreshing flag rather than any local state.
            PullRefresh(
                isRefreshing = refresh,
                modifier = Modifier.weight(1f),
                onRefresh = {
                    classShellStudent.refresh()
                }
            ) {
                LazyColumn(
                    Modifier.fillMaxWidth(),
                    listState
                ) {
                    // StudentListBuilder returns a builder, which is applied to this LazyColumn
                    // scope to add the rows. The letter bar turns group sizes into item positions
                    // in this same list.
                    StudentListBuilder(classShellStudent,onStudentClicked)(this)
                }
            }
        }
        // Letter index bar: dragging or tapping jumps the list to the chosen letter group
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .pointerInput(Unit) {
                    // Each letter slot is 16 dp tall (a 12 dp box plus 2 dp of padding above and
                    // below), so dividing the finger's y by 16 dp gives the slot. For example, y =
                    // 40 dp gives position 2. Positions past the last slot are clamped to the last
                    // letter. Ending or cancelling the drag sets letterInt back to 0 so the popup
                    // fades out.
                    detectVerticalDragGestures(
                        onDragStart = { letterInt = -1 },
                        onDragEnd = { letterInt = 0 },
                        onDragCancel = { letterInt = 0 }
                    ) { change, _ ->
                        var index = (change.position.y / 16.dp.toPx()).toInt().coerceAtLeast(0)
                        if (index >= classShellStudent.letterList.size) {
                            index = classShellStudent.letterList.lastIndex
                        }
                        // A scroll is launched only when the finger crosses into a new slot, so
                        // slow movement inside one slot does not queue repeated scrolls. Because
                        // drag start sets letterInt to -1, the first slot touched always counts.
                        if (letterInt != index) {
                            letterInt = index
                            letterIndex = index
                            scope.launch {
                                var firstVisibleItemIndex = 0
                                // The target row sums the end - start items of every group
                                // before index. With groups of 3 and 2 items and index 1, the
                                // result is 3.
                                for (i in 0 until index) {
                                    firstVisibleItemIndex += classShellStudent.letterList[i].end.minus(
                                        classShellStudent.letterList[i].start
                                    )
                                }
                                // scrollToItem jumps without animation, so the list keeps up with
                                // a fast drag.
                                listState.scrollToItem(firstVisibleItemIndex)
                            }
                        }
                    }
                }
                .pointerInput(Unit) {
                    // A tap picks a slot with the same 16 dp math and clamp as a drag. Unlike a
                    // drag, it always scrolls and restarts the popup, even when the tapped slot is
                    // already current.
                    detectTapGestures {
                        var index = (it.y / 16.dp.toPx()).toInt()
                        if (index >= classShellStudent.letterList.size) {
                            index = classShellStudent.letterList.lastIndex
                        }
                        // Setting both values starts the popup animation toward this position and
                        // fixes which letter the popup shows.
                        letterInt = index
                        letterIndex = index
                        scope.launch {
                            var firstVisibleItemIndex = 0
                            for (i in 0 until index) {
                                firstVisibleItemIndex += classShellStudent.letterList[i].end.minus(
                                    classShellStudent.letterList[i].start
                                )
                            }
                            listState.scrollToItem(firstVisibleItemIndex)
                            // Suspends until the animation reaches the tapped position, or until
                            // another tap or drag has changed letterInt. The reset below runs only
                            // if this tap is still the latest, so an older tap cannot hide a newer
                            // popup.
                            snapshotFlow { animLetterInt }.first { it == index || letterInt != index }
                            if (letterInt == index) {
                                letterInt = 0
                            }
                        }
                    }
                }
        ) {
            // One 16 dp slot per letter group, in list order, matching the slot math in both
            // gesture handlers.
            repeat(classShellStudent.letterList.size) {
                // A letter gets a filled circle and onButton text when the first visible item
                // falls in its half-open range from start to end. When groups' ranges do not
                // overlap, at most one letter lights up.
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp, end = 8.dp)
                        .padding(vertical = 2.dp)
                        .size(12.dp)
                        .background(
                            color = if (listState.firstVisibleItemIndex >= classShellStudent.letterList[it].start && listState.firstVisibleItemIndex < classShellStudent.letterList[it].end) MingTheme.colors.teacherBlue else Color.Transparent,
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    MingText(
                        classShellStudent.letterList[it].name,
                        color = if (listState.firstVisibleItemIndex >= classShellStudent.letterList[it].start && listState.firstVisibleItemIndex < classShellStudent.letterList[it].end) MingTheme.colors.onButton else MingTheme.colors.textTertiary,
                        fontSize = 9.sp
                    )
                }
            }
        }
        // The popup is drawn last in the Box, centered, so it appears above both the list and the
        // letter bar.
        if (showLetter) {
            Box(
                Modifier
                    .size(100.dp)
                    .align(Alignment.Center)
                    .background(MingTheme.colors.backgroundDark, shapes.large),
                contentAlignment = Alignment.Center
            ) {
                // Shows the letter last chosen by a tap or drag.
                MingText(
                    classShellStudent.letterList[letterIndex].name,
                    color = MingTheme.colors.onButton,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

/**
 * Entry screen for teacher comments. A blue header band sits behind a transparent top bar. Below
 * it is either an empty state or class tabs above a pager of student lists. onGoMyCommentClicked
 * receives the current class's id, and onGoSendTeacherCommentClicked receives the student picked
 * on any page.
 */
@Composable
fun TeacherCommentListPage(
    viewModel: TeacherCommentListViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onGoMyCommentClicked:(String)->Unit,
    onGoSendTeacherCommentClicked: (ShellStudent) -> Unit,
) {
    // Runs once when the page enters composition and turns off dark status bar content to suit the
    // blue header. Nothing happens when App.activity is null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    UmengPage("老师点评学生页")
    // Shared by tab clicks and by every pager page for launching scrolls.
    val scope = rememberCoroutineScope()
    Box {
        // A 200 dp blue band drawn first in the Box. The top bar and class tabs appear on blue,
        // and the content column below paints its own background over the rest.
        Spacer(Modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(MingTheme.colors.teacherBlue))
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            val scrollState = rememberLazyListState()
            // The page count is read from the class list through a lambda, so it follows the list
            // as it changes.
            val pagerState = rememberPagerState { viewModel.classesNoticeData.size }
            // The right action appears only when at least one class exists. Clicking it does
            // nothing while the view model has no current class.
            PureBackTopBar(
                title = stringResource(R.string.school_pub_comment),
                textColor = MingTheme.colors.onButton,
                backgroundColor = Color.Transparent,
                rightText = if (viewModel.classesNoticeData.isEmpty()) null else "我的点评",
                rightTextColor = MingTheme.colors.onButton,
                onRightClicked = {
                    viewModel.currentClass?.let { onGoMyCommentClicked(it.teacherClass.classId) }
                },
                onBackClicked = onBackClicked
            )
            // With no classes, the empty view replaces both tabs and pager, and its action calls
            // findTeacherClasses to load the list again.
            if (viewModel.classesNoticeData.isEmpty()) {
                EmptyItem(
                    Modifier
                        .fillMaxSize()
                        .background(MingTheme.colors.background)
                        .padding(top = 80.dp),
                    text = "您未担任任何班级的任课老师，无法使用该功能。\n若有疑问，请联系学校管理员进行处理。"
                ) {
                    viewModel.findTeacherClasses()
                }
            } else {
                Column (Modifier.fillMaxSize()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Class tabs. The tab matching the pager's current page is fully opaque, and
                    // the others are drawn at 60 percent alpha.
                    LazyRow(Modifier.padding(6.dp,0.dp), scrollState) {
                        itemsIndexed(viewModel.classesNoticeData) { index, item ->
                            MingText(
                                text = item.teacherClass.className,
                                modifier = Modifier
                                    .padding(horizontal = 6.dp)
                                    .clickNoRipple {
                                        // Tab clicks are the only way to change pages, since the
                                        // pager has user scrolling turned off.
                                        scope.launch {
                                            pagerState.animateScrollToPage(index)
                                        }
                                    },
                                color = if (pagerState.currentPage == index) MingTheme.colors.onButton else MingTheme.colors.onButton.copy(alpha = 0.6f),
                                fontSize = 14.sp
                            )
                        }
                    }
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(MingTheme.colors.background)
                            .weight(1f)
                            .navigationBarsPadding()
                    ) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // Each page receives its class object from the list by page index, along
                        // with the shared scope and the student click callback.
                        HorizontalPager(
                            state = pagerState,
                            pageSpacing = 12.dp,
                            userScrollEnabled = false
                        ) {
                            TeacherCommentContent(viewModel.classesNoticeData[it],scope,onGoSendTeacherCommentClicked)
                        }
                    }
                }
            }
        }
    }
}
