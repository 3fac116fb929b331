/*
 * Shows a teacher's list of already-handled leave requests for one class and lets the teacher
 * revoke a decision through a confirmation bottom sheet. AttendanceListPage binds the class to
 * TeacherAttendanceViewModel. ContentList then copies the view model's LiveData list into the
 * class's leaveDataList, calls loadMore near the list end and calls refresh on pull. A revoke tap
 * first records the item with willApproveLeave and only then opens the sheet; the sheet's confirm
 * button calls approveLeave and raises the caller's refresh flag. StudentLeaveItem2 draws one
 * leave card whose colours and buttons depend on its LeaveStep and on parentMode, and ClassItem
 * draws a tab-shaped class selector with flared bottom corners.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.ui.views.MingButton
import com.callaria.mingtongxue.ui.pages.home.RedCountPoint
import com.callaria.mingtongxue.ui.pages.homeSchool.student.TagView
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheet
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.RedPoint
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.littleString
import com.callaria.mingtongxue.utils.yyyyMMddHHmm
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Entry point of the page. The caller owns needRefreshClassLeaveData; in the code shown it is only
 * ever set to true, right after a confirmed revoke, and this page never resets it.
 */
@Composable
fun AttendanceListPage(
    needRefreshClassLeaveData: MutableState<Boolean>,
    currentClass: TeacherClass,
    viewModel: TeacherAttendanceViewModel = hiltViewModel(),
    onBackClicked: () -> Unit
) {

    // Keyed on Unit, so it runs once each time the page enters composition, not on every
    // recomposition; when there is no activity, the safe call does nothing.
    LaunchedEffect(key1 = Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    // Keyed on currentClass, so initClass runs again whenever a different class object is passed.
    // Effects run after the composition that launched them, so ContentList's first read of
    // viewModel.currentClass comes before this call.
    LaunchedEffect(key1 = currentClass) {
        viewModel.initClass(currentClass)
    }

    // Page name handed to the analytics helper on composition.
    UmengPage("老师请假已审批页")

    // Starts hidden; only the revoke callback below shows it, and either sheet button hides it
    // again.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Scope tied to this composition; show() and hide() suspend while the sheet animates, so they
    // must be launched rather than called directly.
    val coroutineScope = rememberCoroutineScope()
    // With sheetGesturesEnabled set to false, the sheet cannot be dragged closed, so the cancel
    // and confirm buttons are the intended way out.
    ModalBottomSheetLayout(
        sheetContent = {
            AskTwoButtonSheet(
                title = "提示",
                content = "确定要撤销这条审批吗",
                cancelText = "取消",
                okText = "确定",
                okColor = MingTheme.colors.error,
                onCancelClicked = {
                    coroutineScope.launch {
                        sheetState.hide()
                    }
                },
                onOkClicked = {
                    viewModel.approveLeave()
                    needRefreshClassLeaveData.value = true

                    coroutineScope.launch {
                        // Hiding comes after approveLeave and the flag. approveLeave takes no
                        // arguments and acts on the item and step stored by willApproveLeave when
                        // the sheet was opened; the caller's flag is raised as soon as
                        // approveLeave returns.
                        sheetState.hide()
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false
    ) {
        // Holds only the top bar and the list; the sheet, image viewer and loading dialog are
        // composed outside this Column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MingTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SimpleBackTopBar(title = "已审批", onBackClicked = onBackClicked)

            // willApproveLeave must run before show(), because the confirm button relies on the
            // pending item and target step already being stored. The target is LeaveStep.Default,
            // the step under which StudentLeaveItem2 shows the teacher's reject and approve
            // buttons, so revoking sends a decided request back to that state.
            ContentList(viewModel = viewModel, onRevokeClicked = {
                viewModel.willApproveLeave(it, LeaveStep.Default)
                coroutineScope.launch {
                    sheetState.show()
                }
            })
        }
    }

    // The viewer is composed only while currentImgUrl is non-null; isShowImageFullScreen then
    // controls whether it is visible. The value is cast to ImageInfo to pick the starting URL
    // among the URLs of all currentImages.
    viewModel.currentImgUrl?.let {
        FullScreenImages(
            viewModel.currentImages.map { it.url },
            (it as ImageInfo).url,
            show = viewModel.isShowImageFullScreen,
            onDismiss = {
                viewModel.isShowImageFullScreen = false
            }
        )
    }

    // Visibility depends only on the view model's showLoadingDialog flag.
    ShowMingLoadingDialog(
        show = viewModel.showLoadingDialog,
        color = MingTheme.colors.teacherBlue
    )


    // Enabled only while the viewer is showing, so Back closes the viewer first; otherwise Back
    // falls through to handlers higher up.
    BackHandler(viewModel.isShowImageFullScreen) {
        viewModel.isShowImageFullScreen = false
    }
}

/**
 * A selectable class tab. The box is one radius wider than width on each side and one radius
 * taller than height; that extra bottom band holds flared corners that join a selected tab to a
 * surface of selectBackgroundColor below it. Example with the defaults 112×44 dp and radius 6: the
 * box is 124×50 dp, the body is 112×44 dp, and the band is 6 dp high with two 6×6 dp corners
 * around a 112 dp middle.
 */
@Composable
fun ClassItem(
    name: String = "",
    isSelected: Boolean = false,
    unreadCount: Int = 0,
    width: Dp = 112.dp,
    height: Dp = 44.dp,
    radius: Dp = 6.dp,
    selectColor: Color = MingTheme.colors.textPrimary,
    unSelectColor: Color = MingTheme.colors.teacherBlue,
    selectBackgroundColor: Color = MingTheme.colors.background,
    onClick: () -> Unit
) {
    // clickNoRipple covers the whole enlarged box, including the corner band and the badge.
    Box(
        modifier = Modifier
            .size(
                width = radius * 2 + width,
                height = height + radius
            )
            .clickNoRipple {
                onClick()
            },
        contentAlignment = Alignment.TopStart,

        ) {

        // The Column fills the box: the fixed-height band takes radius, and the weighted spacer
        // takes the rest (44 dp with the defaults).
        Column {
            // Horizontal padding of radius insets the tab body so the flares below stick out one
            // radius past it on each side; when unselected the body is transparent.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = radius)
                    .background(
                        color = if (isSelected) selectBackgroundColor else Color.Transparent,
                        RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                    )
            )

            // The band height equals radius, so each corner canvas below is a radius-by-radius
            // square.
            Box(
                modifier = Modifier.fillMaxWidth().height(radius)
            ) {
                if (isSelected) {
                    Row {
                        // Left flare. size.height is used for both axes, which works only because
                        // width(radius) equals the band height. The triangle is the lower-right
                        // half of the square. Subtracting the quarter circle centred at the
                        // top-left corner, swept from 0° at (h,0) to 90° at (0,h), leaves the
                        // concave sliver between the arc and the bottom-right corner.
                        Canvas(modifier = Modifier.fillMaxHeight().width(radius)) {
                            val size = size

                            // 创建三角形路径
                            val trianglePath = Path().apply {
                                moveTo(size.height, 0f)
                                lineTo(0f, size.height)
                                lineTo(size.height, size.height)
                                close()
                            }

                            // 创建弧形路径
                            val arcPath = Path().apply {
                                // forceMoveTo = true starts the contour at the arc's start point
                                // rather than joining it from the origin. In the path operation
                                // the open arc is closed along its chord, so the region removed is
                                // the circular segment between chord and arc.
                                arcTo(
                                    Rect(
                                        -size.height, -size.height, size.height, size.height
                                    ), 0f, 90f, true
                                )
                            }

                            // 从三角形中减去弧形部分
                            trianglePath.op(trianglePath, arcPath, PathOperation.Difference)

                            // 绘制修改后的三角形
                            drawPath(
                                path = trianglePath, color = selectBackgroundColor
                            )
                        }

                        // Solid middle of the band under the tab body; with the defaults it is 112
                        // dp wide.
                        Spacer(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .background(selectBackgroundColor)
                        )

                        // Right flare, the mirror of the left one. The triangle is the lower-left
                        // half of the square. The arc is centred at (h,0) and swept from 90° at
                        // (h,h) to 180° at (0,0), so the sliver left over sits at the bottom-left
                        // corner.
                        Canvas(modifier = Modifier.fillMaxHeight().width(radius)) {
                            val size = size

                            // 右侧三角形路径
                            val trianglePath = Path().apply {
                                moveTo(0f, 0f)
                                lineTo(0f, size.height)
                                lineTo(size.height, size.height)
                                close()
                            }

                            // 右侧弧形路径
                            val arcPath = Path().apply {
                                arcTo(
                                    Rect(
                                        0f, -size.height, 2 * size.height, size.height
                                    ), 90f, 90f, true
                                )
                            }

                            // op writes the difference back into trianglePath itself, so drawPath
                            // below draws the carved shape, not the full triangle.
                            trianglePath.op(trianglePath, arcPath, PathOperation.Difference)

                            drawPath(
                                path = trianglePath, color = selectBackgroundColor
                            )
                        }
                    }
                }
            }
        }

        // Centred across the whole box, band included. With the defaults the box centre is at 25
        // dp while the body's centre is at 22 dp, so the text sits 3 dp below the body's centre.
        MingText(
            text = name,
            color = if (isSelected) selectColor else unSelectColor,
            fontSize = 16.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.align(Alignment.Center)
        )

        // The badge appears only for positive counts. End padding of radius lines it up with the
        // tab body's right edge instead of the box edge.
        if (unreadCount > 0) {
            RedCountPoint(
                text = unreadCount.littleString(),
                modifier = Modifier.align(Alignment.TopEnd).padding(end = radius),
                fontSize = 10.sp,
                color = MingTheme.colors.badge
            )
        }
    }
}


/**
 * List of handled requests, with pull-to-refresh and automatic load-more near the end.
 */
@Composable
private fun ContentList(
    viewModel: TeacherAttendanceViewModel,
    onRevokeClicked: (LeaveData) -> Unit
) {

    // The class's handled-leave holder. Both the observed LiveData and the list the rows render
    // from live on this object.
    val listData = viewModel.currentClass.leaveDataHandled

    // Null until the LiveData holds a value.
    val leaveDataList by listData.attendanceListLive.leaveDatas.observeAsState()

    // 同步最新列表数据并关联当前班级
    LaunchedEffect(leaveDataList) {
        // On null, leaveDataList keeps its previous contents; each non-null emission replaces it
        // entirely. map hands back the same objects after setting teacherClass, so the items
        // emitted by the LiveData are changed in place.
        leaveDataList?.let { list ->
            listData.leaveDataList.clear()
            listData.leaveDataList.addAll(list.map {
                it.teacherClass = viewModel.currentClass.teacherClass
                it
            })
        }
    }

    val listState = rememberLazyListState()

    // 到底自动触发加载更多
    LaunchedEffect(listData) {
        // distinctUntilChanged plus filter { it } means loadMore runs once each time the list
        // reaches its end, not on every scroll frame while it stays there. Keyed on listData, so a
        // different holder restarts collection with the new object.
        snapshotFlow(IsNearListEnd(listState)).distinctUntilChanged().filter { it }.collect {
            viewModel.loadMore(listData)
        }
    }

    // Read by delegation from attendanceListLive.isRefreshing; remembered on the first
    // composition.
    val isRefreshing by remember { listData.attendanceListLive.isRefreshing }

    // refresh() takes no holder, unlike loadMore(listData); the view model decides which list it
    // reloads.
    PullRefresh(
        isRefreshing = isRefreshing,
        onRefresh = {
            viewModel.refresh()
        }
    ) {

        // listState is shared with the load-more check above, so that check watches this list's
        // scroll position.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(top = 6.dp).padding(horizontal = 12.dp),
            state = listState
        ) {

            // contentListItems emits the rows from the same holder and forwards the revoke
            // callback.
            contentListItems(
                listData = listData,
                viewModel = viewModel,
                onRevokeClicked = onRevokeClicked
            )

        }

    }
}

/**
 * One leave request card for both parent and teacher views. parentMode picks the parent variant
 * (unread dot, revoking a pending request) or the teacher variant (reject or approve, revoking a
 * decision). singleCard picks a standalone rounded card or a flat row. onClicked only reports the
 * chosen LeaveStep; the card changes nothing itself.
 */
@Composable
fun StudentLeaveItem2(
    leaveData: LeaveData,
    modifier: Modifier = Modifier,
    parentMode: Boolean = true,
    singleCard: Boolean = true,
    onOpenImageClicked: (ImageInfo) -> Unit,
    onClicked: (LeaveStep) -> Unit = {}
) {
    // With singleCard: a 6 dp outer vertical gap, a rounded medium background and 12 dp inner
    // padding all round. Otherwise: 12 dp outer horizontal padding, a square background and no
    // vertical padding, so consecutive items' backgrounds meet with no gap.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (singleCard) 0.dp else 12.dp,
                vertical = if (singleCard) 6.dp else 0.dp
            )
            .background(
                MingTheme.colors.backgroundLight,
                if (singleCard) shapes.medium else RectangleShape
            )
            .padding(horizontal = 12.dp, vertical = if (singleCard) 12.dp else 0.dp)
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The dot appears only in parent mode, only while the parent has not read the
                // request, and never once the request is revoked.
                if (leaveData.step != LeaveStep.Revoked && parentMode && !leaveData.parentIsRead) {
                    RedPoint(4.dp, Modifier.padding(end = 4.dp), MingTheme.colors.error)
                }
                MingText(
                    text = "提交人: ",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // weight(1f) gives the name whatever the label and time leave and ellipsizes it,
                // so the relative time always stays visible.
                MingText(
                    text = leaveData.commitName,
                    modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
                    color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                MingText(
                    text = leaveData.launchTime.formatTimeAgo(),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp
                )
            }
            Spacer(modifier = Modifier.height(12.dp))

            // Each field row pairs a grey label with a value that turns grey once the request is
            // revoked; the rows below follow the same rule.
            Row {
                MingText(
                    text = "事       由: ",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = leaveData.reason,
                    color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            Row {
                MingText(
                    text = "类       型: ",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = leaveData.type.content,
                    color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            Row {
                MingText(
                    text = "开始时间: ",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = leaveData.startTime.yyyyMMddHHmm(),
                    color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            Row {
                MingText(
                    text = "结束时间: ",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = leaveData.endTime.yyyyMMddHHmm(),
                    color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            Row {
                MingText(
                    text = "时       长: ",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = leaveData.duration,
                    color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
            }
            Spacer(modifier = Modifier.height(4.dp))

            Row {
                MingText(
                    text = "证       明: ",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
                // With no images, the row shows a plain text value instead of the thumbnail grid.
                if (leaveData.images.isNotEmpty()) {
                    // 固定三列，不足的位置用空白占位
                    for (index in 0 until 3) {
                        // Slots are weighted equally. Example: two images give image, 6 dp, image,
                        // 6 dp, empty slot, so each thumbnail still takes a third of the width.
                        // Images beyond the third are never shown.
                        if (index < leaveData.images.size) {
                            val imageInfo = leaveData.images[index]
                            // Loads the small-picture URL, cropped to 4:3; revoked requests fade
                            // to 0.3 alpha.
                            AsyncImage(
                                model = imageInfo.url.toSmallPicUrl(),
                                contentDescription = "图片",
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(4f / 3f)
                                    .alpha(if (leaveData.step == LeaveStep.Revoked) 0.3f else 1f)
                                    .clip(shapes.small)
                                    .clickNoRipple {
                                        // Revoked thumbnails stay visible but ignore taps;
                                        // otherwise the full ImageInfo is passed up.
                                        if (leaveData.step != LeaveStep.Revoked) {
                                            onOpenImageClicked(imageInfo)
                                        }
                                    },
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                        // Gaps go only between slots, so three slots get two gaps.
                        if (index < 2) {
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                    }
                } else {
                    MingText(
                        text = "无",
                        color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                        fontSize = 16.sp
                    )
                }
            }

            // The opinion row appears for every step except Default, Revoked included.
            if (leaveData.step != LeaveStep.Default) {
                Spacer(modifier = Modifier.height(4.dp))
                Row {
                    MingText(
                        text = "审批意见: ",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    MingText(
                        text = leaveData.teacherOpinionShow,
                        color = if (leaveData.step == LeaveStep.Revoked) MingTheme.colors.textTertiary else MingTheme.colors.textPrimary,
                        fontSize = 14.sp
                    )
                }
            }

            // The action area takes exactly one of three branches: Default, Revoked, or any other
            // step.
            if (leaveData.step == LeaveStep.Default) {
                Spacer(modifier = Modifier.height(12.dp))
                if (parentMode) {
                    // Parent view of a pending request: the revoke button emits LeaveStep.Revoked,
                    // next to a status label.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        MingButton(
                            text = "撤销",
                            modifier = Modifier.width(60.dp),
                            height = 32.dp,
                            fontSize = 14.sp,
                            textColor = MingTheme.colors.error,
                            backgroundColor = MingTheme.colors.background,
                            onClick = {
                                onClicked(LeaveStep.Revoked)
                            }
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        MingText(
                            text = "审批中",
                            color = MingTheme.colors.teacherBlue,
                            fontSize = 16.sp
                        )
                    }
                } else {
                    // Teacher view of a pending request: two equally weighted buttons that emit
                    // Disagree and Agree.
                    Row {
                        MingButton(
                            text = "拒绝",
                            modifier = Modifier.weight(1f),
                            textColor = MingTheme.colors.teacherBlue,
                            backgroundColor = MingTheme.colors.background,
                            onClick = {
                                onClicked(LeaveStep.Disagree)
                            }
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        MingButton(
                            text = "同意",
                            modifier = Modifier.weight(1f),
                            textColor = MingTheme.colors.onButton,
                            backgroundColor = MingTheme.colors.teacherBlue,
                            onClick = {
                                onClicked(LeaveStep.Agree)
                            }
                        )
                    }
                }
            } else if (leaveData.step == LeaveStep.Revoked) {
                // Revoked requests offer no action, only a right-aligned note whose wording
                // depends on parentMode.
                MingText(
                    text = if (parentMode) "已撤销" else "提交人已撤销",
                    modifier = Modifier.fillMaxWidth(),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.End
                )
            } else {
                // For every other step, the teacher gets a revoke button emitting Default, the
                // same step AttendanceListPage passes to willApproveLeave; parents get nothing
                // here.
                if (!parentMode) {
                    Spacer(modifier = Modifier.height(12.dp))
                    MingButton(
                        text = "撤销",
                        modifier = Modifier.width(60.dp),
                        height = 32.dp,
                        fontSize = 14.sp,
                        textColor = MingTheme.colors.error,
                        backgroundColor = MingTheme.colors.background,
                        onClick = {
                            onClicked(LeaveStep.Default)
                        }
                    )
                }
            }
        }

        // Composed in the Box after the Column, so the tag is drawn over the card's bottom-right
        // corner on top of its content; only Agree and Disagree get a tag.
        when (leaveData.step) {
            LeaveStep.Default -> {}
            LeaveStep.Revoked -> {}
            LeaveStep.Agree -> TagView(true, Modifier.align(Alignment.BottomEnd))
            LeaveStep.Disagree -> TagView(false, Modifier.align(Alignment.BottomEnd))
            else -> {}
        }
    }
}
