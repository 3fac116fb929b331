/*
 * Shows a page listing school notices as cards, with pull-to-refresh, paging and popups.
 * SchoolNoticePage gives the incoming notice data to SchoolNoticeViewModel and builds the list
 * from SchoolNoticeLazyColumnContent. It calls loadMore when the user scrolls to the bottom and
 * shows dialogs or a full-screen image whenever the view model's flags ask for them.
 * SchoolNoticeItem draws one card: either eye-exercise feedback or HTML content, plus an optional
 * HandleBar action row. Leaving the page calls readNotices, and a back press closes the image
 * viewer before it leaves the page.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.JsData
import com.callaria.mingtongxue.model.data.MessageGo
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.FullWarningTipsDialog
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.HtmlText
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.OldTipsDialog
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.unread
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * A full-width clickable action row with an optional child name on the left and the action text on
 * the right; the whole row, not just the text, takes the click.
 */
@Composable
fun HandleBar(
    content:String,
    leftName: String?,
    useBlue: Boolean = false,
    onClicked: () -> Unit
) {

    // 点击动作区
    Row(modifier = Modifier
        .fillMaxWidth()
        .clickNoRipple(true, time = 500, onClick = onClicked)
        .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start) {

        leftName?.let {
            // 左侧 操作孩子的名称
            MingText(
                text = it,
                color = MingTheme.colors.textTertiary,
                fontSize = 16.sp
            )
        }
        // The weighted spacer takes all free width, so the content text is pushed to the right
        // edge even when leftName is null and nothing sits on the left.
        Spacer(modifier = Modifier.weight(1f))
        // 右侧 的 文字或操作描述
        MingText(
            text = content,
            color = if (useBlue) MingTheme.colors.teacherBlue else MingTheme.colors.primary,
            fontSize = 16.sp
        )
    }
}

@Composable
internal fun SchoolNoticeItem(
    notice: MingMessage,
    messageGo: MessageGo,
    onBigImage: (String) -> Unit
) {
    val theme = MingTheme
    // The outer horizontal and bottom padding sit outside the background, so each card is inset by
    // 12dp with a 12dp gap below it. The inner padding after the background keeps text 12dp in
    // from the card's edge.
    Column (
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(bottom = 12.dp)
            .background(theme.colors.backgroundLight)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(
                painter = painterResource(notice.iconId),
                contentDescription = notice.name,
                modifier = Modifier.unread(
                    notice.showUnread,
                    theme.colors.badge
                ),
                tint = Color.Unspecified
            )
            MingText(
                text = notice.name,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                color = theme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            MingText(
                text = notice.ctime,
                color = theme.colors.textTertiary,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // A card with no title skips both the heading and its 8dp spacer.
        notice.title?.let {
            HtmlText(
                html = it,
                fontSize = 16.sp,
                color = theme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        val eyeExerciseData = notice.feedbackEyeExerciseData
        // A notice with eye-exercise feedback shows the date, score and quality list in place of
        // its HTML content; the two bodies never appear together.
        if (eyeExerciseData != null) {
            // 护眼消息
            // 通知内容 区块
            Spacer(modifier = Modifier.height(4.dp))
            MingText(
                text = "${eyeExerciseData.date}，认真度 ${eyeExerciseData.totalScore}分",
                color = theme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Dividers go only before the second and later entries, so an entry list of three
            // draws two dividers and an empty list draws nothing.
            eyeExerciseData.qualityList.forEachIndexed { index, messageBody ->
                if (index != 0) {
                    Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = theme.colors.divider,
                        thickness = 1.dp
                    )
                }
                MingText(
                    text = "原因：${messageBody.reason}",
                    color = theme.colors.textPrimary,
                    fontSize = 16.sp
                )
                // The "correct action" row, and any image in it, is shown only when rightContent
                // has non-blank text; an image whose text is null or blank is not drawn.
                if (!messageBody.rightContent.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        MingText(
                            text = "正确动作：\n${messageBody.rightContent}",
                            modifier = Modifier.weight(1f),
                            color = theme.colors.textPrimary,
                            fontSize = 16.sp
                        )
                        messageBody.rightImg?.let {
                            Spacer(modifier = Modifier.width(4.dp))
                            // A fixed 60dp square crop of the image; tapping it passes the image
                            // model to onBigImage.
                            AsyncImage(
                                model = it,
                                contentDescription = "图片",
                                modifier = Modifier
                                    .size(60.dp)
                                    .clickNoRipple(
                                        true,
                                        time = 500,
                                        onClick = { onBigImage(it) }),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        } else {
            // 通知内容 区块
            HtmlText(
                html = notice.content,
                fontSize = 16.sp,
                color = theme.colors.textPrimary,
                maxLines = if (notice.title == null) Int.MAX_VALUE else 2,
                overflow = TextOverflow.Ellipsis
            )
        }

        // With a button label, the HandleBar row shows the child's name and the label, and a tap
        // hands messageGo to the notice's onGoClicked.
        notice.button?.let {
            HandleBar(
                content = it,
                leftName = notice.childName,
                useBlue = notice.isTeacher,
                onClicked = {
                    notice.onGoClicked(messageGo)
                }
            )
        }
        // Without a button, this spacer gives the bottom margin that HandleBar's vertical padding
        // would otherwise give.
        if (notice.button == null) {
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}


/**
 * noticeData is read only once, when the page enters composition; a new value passed in later is
 * not sent to the view model.
 */
@Composable
fun SchoolNoticePage(
    noticeData: HomeNoticeFullData,
    visionDownNotices: List<MingMessage>,
    viewModel: SchoolNoticeViewModel = hiltViewModel(),
    messageGo: MessageGo,
    onGoDataDetailClicked: (JsData) -> Unit,
    onBackClicked: () -> Unit = {},
) {

    // Runs once when the page enters composition; if App.activity is null, the status bar setting
    // is skipped.
    LaunchedEffect(Unit) {
        // 进入页面的时候, 状态栏使用深色图标
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    LaunchedEffect(Unit) {
        viewModel.putNoticeData(noticeData)
    }

    // Runs when the page leaves composition, so the notices shown are reported as read.
    DisposableEffect(Unit) {
        onDispose {
            // 离开页面的时候, 标记已读
            viewModel.readNotices()
        }
    }

    UmengPage("家校通最新消息页")

    // The key is the list instance: a new list rebuilds the filtered result. derivedStateOf here
    // reads no snapshot state, so it does not recompute on its own. Notices of type 0 go here and
    // type 1 into the next value; any other type is left out of both.
    val visionDownNoticesNaked = remember(visionDownNotices) {
        derivedStateOf {
            visionDownNotices.filter { it.type == 0 }
        }
    }

    val visionDownNoticesCorrect = remember(visionDownNotices) {
        derivedStateOf {
            visionDownNotices.filter { it.type == 1 }
        }
    }

    // 消息提示框列表 ==================================================================
    Column(
        Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SimpleBackTopBar(
            title = "最新消息",
            onBackClicked = {
                onBackClicked()
            })

        // remember keeps the objects these view model calls return across recompositions; the
        // delegates read their current values on each access.
        val isRefreshing by remember { viewModel.isRefreshing() }
        val isMoreLoading by remember { viewModel.isLoading() }

        val listState = rememberLazyListState()

        // 监听分页和刷新加载的条件
        LaunchedEffect(Unit) {
            // Emits true when the last visible item is the list's last item. For example, with 20
            // items and item 19 on screen, 19 >= 20 - 1 gives true. An empty list has no visible
            // item, so it stays false.
            snapshotFlow {
                val layoutInfo = listState.layoutInfo
                val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                lastVisibleItem != null && lastVisibleItem.index >= layoutInfo.totalItemsCount - 1
            }
                .distinctUntilChanged()
                .filter { it }
                .filter { !isMoreLoading }
                .conflate()
                .collect {
                    viewModel.loadMore()
                }
        }

        // The refresh indicator follows the view model's isRefreshing value, and a pull calls
        // viewModel.refresh.
        PullRefresh(
            refreshing = isRefreshing,
            onRefresh = {
                viewModel.refresh()
            }
        ) {
            // The item content comes from the view model and both filtered notice lists, together
            // with messageGo for each item's action.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                content = SchoolNoticeLazyColumnContent(viewModel, visionDownNoticesNaked, visionDownNoticesCorrect, messageGo)
            )
        }
    }


    // dialog ==================================================================
    if (viewModel.isShowMeaningDialog()) {
        OldTipsDialog(
            content = viewModel.getDialogContent(),
            onClose = { viewModel.closeMeaningDialog() }
        )
    }

    // If the flag is set but getFullDialogMessage returns null, nothing is shown.
    if (viewModel.isShowFullDialog()) {
        viewModel.getFullDialogMessage()?.let {
            FullWarningTipsDialog(
                content = it.content,
                onClose = { viewModel.closeFullDialog() },
                onGoDetail = {
                    viewModel.closeFullDialog()
                    onGoDataDetailClicked(it.convertToJsData())
                }
            )
        }
    }

    // The viewer gets a one-item list that is also its starting image. Its visibility depends only
    // on isShowImageFullScreen; closing it clears that flag but leaves currentImgUrl set.
    viewModel.currentImgUrl?.let {
        FullScreenImages(
            listOf(it),
            it,
            viewModel.isShowImageFullScreen,
            onDismiss = { viewModel.isShowImageFullScreen = false }
        )
    }

    // Back closes the full-screen image first if it is open; only a back press with no image
    // showing calls onBackClicked.
    BackHandler {
        if (viewModel.isShowImageFullScreen) {
            viewModel.isShowImageFullScreen = false
        } else {
            onBackClicked()
        }
    }
}
