/*
 * Builds the teacher's notice management screen, with one tab and one pager page for each class in
 * the view model's classesNoticeData. Each page shows that class's notices in a pull-to-refresh
 * list that loads more at the bottom, plus a button that publishes a new notice for that class.
 * Deleting takes two steps: a page stores the chosen notice in model.toDeleteNotice and opens a
 * bottom sheet, and only the sheet's confirm button calls model.deleteNotice(). The caller-owned
 * needRefreshTeacherNoticeData flag is passed to every page so that a refresh can be requested
 * from outside. Tab highlight follows the pager's settled page, and swiping is disabled, so
 * tapping a tab is the only way to change pages.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.ClassNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.ui.pages.home.RedCountPoint
import com.callaria.mingtongxue.ui.pages.homeSchool.student.ColorButton
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.littleString
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Host screen that ties the view model, the delete confirmation sheet and the per-class pages
 * together; navigation is left to the three callbacks.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun NoticeListPage(
    needRefreshTeacherNoticeData: MutableState<Boolean>,
    model: NoticeViewModel = hiltViewModel<NoticeViewModel>(),
    onNoticeClicked: (TeacherClass) -> Unit,
    onGoHomeSchoolNoticeDetailClicked: (String, Boolean) -> Unit,
    onBackClicked: () -> Unit,
) {
    // Keyed on Unit, so this runs once each time the page enters composition. It turns off dark
    // status-bar content so the bar sits over the blue band drawn below; the safe call does
    // nothing when App.activity is null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }

    UmengPage("老师通知管理页")

    // The sheet starts hidden and opens only from a notice's delete icon. With gestures disabled
    // further down, it can only be closed by one of its two buttons.
    val modalBottomSheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()

    ModalBottomSheetLayout(
        sheetContent = {
            AskTwoButtonSheet(
                "提示",
                "确定删除这条通知吗",
                "取消",
                "删除",
                MingTheme.colors.error,
                onCancelClicked = {
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                },
                onOkClicked = {
                    scope.launch {
                        modalBottomSheetState.hide()
                    }
                    model.deleteNotice()
                }
            )
        },
        sheetState = modalBottomSheetState,
        sheetGesturesEnabled = false
    ) {
        // The 200dp blue spacer is layered behind the column, so the transparent top bar and the
        // tab row appear on blue. The pager area paints its own background over the rest of the
        // band.
        Box(Modifier) {
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MingTheme.colors.teacherBlue)
            )

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val listState = rememberLazyListState()
                // The page count is a lambda, so the pager picks up changes in the number of
                // classes without being recreated.
                val pagerState = rememberPagerState { model.classesNoticeData.size }

                PureBackTopBar(
                    stringResource(R.string.school_pub_notice),
                    textColor = MingTheme.colors.onButton,
                    backgroundColor = Color.Transparent,
                    onBackClicked = { onBackClicked() }
                )

                if (model.classesNoticeData.isEmpty()) {
                    // Shown when the teacher has no classes; the trailing lambda passed to
                    // EmptyItem reloads through model.refresh().
                    EmptyItem(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MingTheme.colors.background)
                            .padding(top = 80.dp),
                        text = "您未担任任何班级的任课老师，无法使用该功能。\n若有疑问，请联系学校管理员进行处理。"
                    ) {
                        model.refresh()
                    }
                } else {
                    // List order fixes both the tab index and the pager page for each class.
                    val classes = model.classesNoticeData

                    Spacer(Modifier.height(4.dp))

                    LazyRow(
                        modifier = Modifier.padding(horizontal = 6.dp),
                        state = listState
                    ) {
                        items(classes) { teacherClass ->
                            val index = classes.indexOf(teacherClass)
                            ClassItem(
                                name = teacherClass.teacherClass.className,
                                isSelected = pagerState.settledPage == index,
                                selectColor = MingTheme.colors.teacherBlue,
                                unSelectColor = MingTheme.colors.onButton,
                                onClick = {
                                    scope.launch {
                                        // Both steps run in order in one coroutine: the pager
                                        // jumps to the page without animation, then the tab row
                                        // animates the tapped tab to its start.
                                        pagerState.scrollToPage(index)
                                        listState.animateScrollToItem(index)
                                    }
                                }
                            )
                        }
                    }

                    // weight(1f) gives this column all the height left under the top bar and the
                    // tab row.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(MingTheme.colors.background)
                    ) {
                        Spacer(Modifier.height(6.dp))
                        HorizontalPager(
                            state = pagerState,
                            pageSpacing = 12.dp,
                            userScrollEnabled = false
                        ) { page ->
                            val data = classes[page]
                            NoticePageContent(
                                needRefreshTeacherNoticeData,
                                data,
                                {
                                    onNoticeClicked(it)
                                },
                                { notice, isAsk ->
                                    onGoHomeSchoolNoticeDetailClicked(notice.id, isAsk)
                                },
                            ) {
                                // The notice is stored before the sheet opens, so the confirm
                                // button always has a target; nothing is deleted until the user
                                // confirms.
                                model.toDeleteNotice = it
                                scope.launch {
                                    modalBottomSheetState.show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders one class's notices. It loads the list the first time it is seen, refreshes when the
 * shared flag is set, pages in more items on reaching the bottom, and sends item actions back to
 * the host through its callbacks.
 */
@Composable
internal fun NoticePageContent(
    needRefreshTeacherNoticeData: MutableState<Boolean>,
    data: ClassNoticeData,
    onNoticeClicked: (TeacherClass) -> Unit,
    onGoHomeSchoolNoticeDetailClicked: (TeacherNoticeData, Boolean) -> Unit,
    onDeleteClicked: (TeacherNoticeData) -> Unit,
) {
    val noticeDataList = data.noticeDataList

    // Keyed on the flag's value, so the effect restarts whenever the flag flips. It refreshes only
    // when the flag is true, then resets it so the next request has to set it to true again.
    LaunchedEffect(needRefreshTeacherNoticeData.value) {
        if (needRefreshTeacherNoticeData.value) {
            data.refresh()
            needRefreshTeacherNoticeData.value = false
        }
    }

    // A null list means this class has never been loaded. The effect reruns whenever the list
    // reference changes, so a list reset to null triggers a new refresh.
    LaunchedEffect(noticeDataList) {
        if (noticeDataList == null) {
            data.refresh()
        }
    }

    val listState = rememberLazyListState()

    // remember keeps the state object and the delegate reads its current value on each access. The
    // flow filter below therefore sees the live loading flag, not a captured copy.
    val isMoreLoading by remember { data.isLoading }

    val isRefreshing by remember { data.isRefreshing }

    // 滚动状态变化监听
    LaunchedEffect(Unit) {
        // Emits true when the list cannot scroll further, either at its end or when its content is
        // shorter than the viewport. distinctUntilChanged lets only the false-to-true change
        // through, so reaching the bottom once calls loadMore once. The user has to scroll up and
        // back down to trigger it again. An empty or null list can already emit true on start, and
        // it reaches loadMore unless a load is running.
        snapshotFlow { !listState.canScrollForward }
            .distinctUntilChanged()
            .filter { it }
            .filter { !isMoreLoading }
            .conflate()
            .collect {
                data.loadMore()
            }
    }

    Box(
        Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Pull-to-refresh shows data's refreshing state and reloads the whole list through
        // data.refresh().
        PullRefresh(
            isRefreshing,
            onRefresh = { data.refresh() }
        ) {
            LazyColumn(
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxSize(),
                state = listState
            ) {
                // Nothing is drawn while the list is still null, that is, until the first refresh
                // delivers data.
                if (noticeDataList != null) {
                    // Tapping the card opens the detail with the ask flag false. Tapping the
                    // question row opens the same detail with it true, and the delete icon passes
                    // the notice up to start the confirmation.
                    items(noticeDataList) { notice ->
                        TeacherNoticeItem(
                            notice.teacherNotice.title,
                            notice.teacherNotice.content,
                            notice.newAsk,
                            notice.newAskCount,
                            notice.readCount,
                            notice.unReadCount,
                            notice.replyCount,
                            formatTimeAgo(notice.teacherNotice.dateTime),
                            onGoDetailClicked = {
                                onGoHomeSchoolNoticeDetailClicked(notice, false)
                            },
                            onDeleteClicked = {
                                onDeleteClicked(notice)
                            },
                            onGoAskClicked = {
                                onGoHomeSchoolNoticeDetailClicked(notice, true)
                            }
                        )
                    }
                }
            }
        }

        // Drawn over the bottom of the list. It hands this page's teacherClass to the host, which
        // starts publishing for that class.
        ColorButton(
            "发布通知",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(12.dp)
                .height(48.dp),
            MingTheme.colors.teacherBlue
        ) {
            onNoticeClicked(data.teacherClass)
        }
    }
}

/**
 * Stateless notice card that draws the values it is given and reports taps through three
 * callbacks; it keeps no state of its own.
 */
@Composable
fun TeacherNoticeItem(
    title: String,
    content: String,
    newAsk: String? = null,
    newAskCount: Int,
    readCount: Int,
    unReadCount: Int,
    replyCount: Int,
    dateTime: String,
    onGoDetailClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onGoAskClicked: () -> Unit,
) {
    // Modifier order matters here. The outer vertical padding lies outside the background, which
    // leaves gaps between cards. The click comes after the background, so the whole card is
    // tappable, and the last padding insets the content by 12dp.
    Column(
        Modifier
            .padding(vertical = 6.dp)
            .background(MingTheme.colors.backgroundLight)
            .clickNoRipple {
                onGoDetailClicked()
            }
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            MingText(
                dateTime,
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            Spacer(Modifier.weight(1f))
            // The delete icon has its own click handler, separate from the card's detail click.
            Icon(
                painterResource(R.drawable.ic_delete),
                "删除",
                Modifier
                    .size(20.dp)
                    .clickNoRipple {
                        onDeleteClicked()
                    },
                tint = MingTheme.colors.textTertiary
            )
        }

        Spacer(Modifier.height(4.dp))

        // Titles are cut off with an ellipsis after two lines and the content after one, which
        // keeps card heights close to one another.
        MingText(
            title,
            Modifier.fillMaxWidth(),
            color = MingTheme.colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        Spacer(Modifier.height(12.dp))

        MingText(
            content, Modifier.fillMaxWidth(),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(Modifier.height(12.dp))

        // Weighted spacers split the free width evenly between the unread, read and reply counts.
        Row(verticalAlignment = Alignment.CenterVertically) {
            MingText(
                text = "未读: ",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            MingText(
                text = unReadCount.toString(),
                color = MingTheme.colors.textPrimary,
                fontSize = 20.sp
            )

            Spacer(Modifier.weight(1f))
            MingText(
                text = "已读: ",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            MingText(
                text = readCount.toString(),
                color = MingTheme.colors.textPrimary,
                fontSize = 20.sp
            )

            Spacer(Modifier.weight(1f))
            MingText(
                text = "回复: ",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            MingText(
                text = replyCount.toString(),
                color = MingTheme.colors.textPrimary,
                fontSize = 20.sp
            )
        }

        Spacer(Modifier.height(12.dp))

        // The click is placed before the background, so the whole row, not just the pill shape,
        // opens the detail in ask mode.
        Row(
            Modifier
                .fillMaxWidth()
                .clickNoRipple {
                    onGoAskClicked()
                }
                .background(
                    MingTheme.colors.background,
                    CircleShape
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                val askIcon = painterResource(R.drawable.ic_ask)
                Icon(
                    askIcon,
                    "问",
                    Modifier
                        .padding(8.dp)
                        .background(
                            MingTheme.colors.teacherBlue,
                            CircleShape
                        )
                        .padding(2.dp),
                    Color.Unspecified
                )

                // The red badge is shown only for a positive new-question count, and the count is
                // formatted by littleString before display.
                if (newAskCount > 0) {
                    RedCountPoint(
                        littleString(newAskCount),
                        Modifier.align(Alignment.TopEnd),
                        10.sp
                    )
                }
            }

            MingText(
                text = if (newAsk.isNullOrBlank()) "暂无提问" else newAsk,
                modifier = Modifier.weight(1f),
                color = MingTheme.colors.textPrimary,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Icon(
                painterResource(R.drawable.ic_arrow_right),
                "",
                Modifier.padding(horizontal = 8.dp),
                tint = MingTheme.colors.textTertiary
            )
        }
    }
}
