/*
 * Builds the points-gift screen, where the user switches between children, sees each child's
 * points and gifts, and confirms an offline redemption. PointsGiftPage wraps a bottom sheet around
 * a top bar and ChildrenPager. ChildrenPager keeps two pagers over viewModel.children: a swipeable
 * tab strip (ChildTabs) whose current page drives a content pager (ChildInfos) that the user
 * cannot scroll. Choosing a new gift goes through a handler that is given the sheet state, and the
 * sheet's confirm button runs the redeem handler. Image taps feed the view model's full-screen
 * viewer, and the view model holds the shared state: children, current index, loading flag and
 * viewed images.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.pointsGift.Gift
import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import com.callaria.mingtongxue.ui.theme.grayF6
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.AskTwoButtonSheetDelay
import com.callaria.mingtongxue.ui.views.ChildAvatarView
import com.callaria.mingtongxue.ui.views.FullScreenImages
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.ShowMingLoadingDialog
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel
import kotlin.math.absoluteValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * needRefresh is owned by the caller and read by every composed child page; nothing in this file
 * writes it back. onGiftRedeemClicked is used two ways: it is registered on the view model and
 * passed to the redeem handler, and it is also called directly when the user opens an existing
 * redemption record.
 */
@Composable
fun PointsGiftPage(
    childId: String?,
    needRefresh: MutableState<Boolean>,
    viewModel: PointsGiftViewModel = hiltViewModel(),
    onBackClicked: () -> Unit = {}, // 返回
    onRecordClicked: (Child) -> Unit = {}, // 记录
    onGiftRedeemClicked: (RedeemDetailData) -> Unit = {},
) {

    // Keyed on Unit, so this runs once, on first composition, and asks for dark status-bar icons
    // over the light header image; if App.activity is null, the safe call makes it a no-op.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    UmengPage("积分兑奖页")

    // Keyed on the callback itself, so the view model receives it again only when the caller
    // passes a different lambda instance; recompositions with the same instance skip this.
    LaunchedEffect(onGiftRedeemClicked) {
        viewModel.putAddRedeemCallback(onGiftRedeemClicked)
    }

    // The sheet starts hidden; within this file only the handlers built from scope and sheetState
    // can show it, and cancel or back hides it.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // sheetGesturesEnabled = false stops the sheet from being dragged shut, so it closes only
    // through cancel, the confirm handler or the BackHandler below.
    ModalBottomSheetLayout(
        sheetContent = {
            key(sheetState.currentValue, sheetState.isVisible) {
                // The surrounding key on currentValue and isVisible discards and rebuilds this
                // content whenever the sheet changes state, so anything AskTwoButtonSheetDelay
                // remembers starts fresh for each showing.
                AskTwoButtonSheetDelay(
                    title = "线下兑奖提示",
                    content = "需学生本人线下兑奖，非上课时间可兑，每周限兑一次，确定兑奖吗？",
                    cancelText = "取消",
                    okText = "确定",
                    onCancelClicked = { scope.launch { sheetState.hide() } },
                    onOkClicked = PointsGiftPageRedeemAction(scope, sheetState, viewModel, onGiftRedeemClicked),
                )
            }
        },
        sheetState = sheetState,
        sheetGesturesEnabled = false
    ) {
        // The Box stacks the header image under the content column; the image fills the width at
        // its own aspect ratio, and the theme background shows below it.
        Box(
            modifier = Modifier.background(MingTheme.colors.background).fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.bg_points_gift),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
            // Status and navigation bar padding is applied to the column only, so the header image
            // behind still draws under the status bar while the top bar sits below it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                PureBackTopBar(
                    title = stringResource(R.string.points_gift),
                    textColor = MingTheme.colors.textPrimary,
                    backgroundColor = Color.Transparent,
                    onBackClicked = onBackClicked,
                )
                // Two redeem paths leave here: a new gift goes to the handler built with scope and
                // sheetState, while an existing redemption record goes straight to
                // onGiftRedeemClicked.
                ChildrenPager(
                    childId = childId,
                    needRefresh = needRefresh,
                    viewModel = viewModel,
                    onRecordClicked = onRecordClicked,
                    onNewGiftRedeemClicked = PointsGiftPageGiftSelected(viewModel, scope, sheetState),
                    onOldGiftRedeemClicked = onGiftRedeemClicked,
                    onImageClicked = PointsGiftPageImagesPicked(viewModel)
                )
            }
        }
    }

    ShowMingLoadingDialog(show = viewModel.showLoadingDialog)

    BackHandler(enabled = sheetState.isVisible) {
        scope.launch { sheetState.hide() }
    }

    // The viewer is composed only while both currentImgUrl and currentImages are non-null; its
    // visibility still comes from isShowImageFullScreen, and dismissing clears only that flag,
    // leaving the url and list set.
    viewModel.currentImgUrl?.let { imgUrl ->
        viewModel.currentImages?.let {
            FullScreenImages(
                images = it,
                currentUrl = imgUrl,
                show = viewModel.isShowImageFullScreen,
                onDismiss = {
                    viewModel.setShowImageFullScreen(false)
                }
            )
        }
    }

    // This handler is added after the sheet's one, and the back dispatcher calls the most recently
    // added enabled callback first, so with both open a back press closes the image viewer before
    // the sheet.
    BackHandler(enabled = viewModel.isShowImageFullScreen) {
        viewModel.setShowImageFullScreen(false)
    }
}

/**
 * Both pager states read their page count from viewModel.children.size through a lambda, so the
 * count follows the list as it fills; both start at viewModel.currentIndex. Only the title state
 * is moved directly, by swipe, tap or selection, and the content state follows it.
 */
@Composable
private fun ChildrenPager(
    childId: String?,
    needRefresh: MutableState<Boolean>,
    viewModel: PointsGiftViewModel,
    onRecordClicked: (Child) -> Unit,
    onNewGiftRedeemClicked: (StudentPointsGiftData, Gift) -> Unit,
    onOldGiftRedeemClicked: (RedeemDetailData) -> Unit,
    onImageClicked: (List<String>) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val pagerStateTitle = rememberPagerState(initialPage = viewModel.currentIndex) {
        viewModel.children.size
    }
    val pagerStateContent = rememberPagerState(initialPage = viewModel.currentIndex) {
        viewModel.children.size
    }
    // 初始化当前页
    LaunchedEffect(AppUser.childMembersLoaded, childId) {
        // Waits until child members are loaded and a childId was passed; the effect reruns when
        // either changes. putSelectedChildId hands back a page index, which moves the title pager
        // without animation, and the content pager then catches up through the currentPage effect
        // below.
        if (AppUser.childMembersLoaded && childId != null) {
            viewModel.putSelectedChildId(childId) {
                coroutineScope.launch {
                    pagerStateTitle.scrollToPage(it)
                }
            }
        }
    }
    // 当前page
    val currentPage = pagerStateTitle.currentPage
    // Keyed on the title pager's page, so every change of tab, from a swipe, a tap or the
    // programmatic scroll above, animates the content pager to the same index; with user scrolling
    // off there, this effect is its only driver.
    LaunchedEffect(currentPage) {
        pagerStateContent.animateScrollToPage(pagerStateTitle.currentPage)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ChildTabs(
            state = pagerStateTitle,
            viewModel = viewModel,
            coroutineScope = coroutineScope,
            onRecordClicked = onRecordClicked
        )
        ChildInfos(
            state = pagerStateContent,
            viewModel = viewModel,
            needRefresh = needRefresh,
            onImageClicked = onImageClicked,
            onNewGiftRedeemClicked = onNewGiftRedeemClicked,
            onOldGiftRedeemClicked = onOldGiftRedeemClicked,
        )
    }
}

/**
 * Each page is one child's points and gifts, with pull-to-refresh. A page refreshes when it first
 * enters composition and again when the needRefresh flag turns true.
 */
@Composable
private fun ChildInfos(
    needRefresh: MutableState<Boolean>,
    state: PagerState,
    viewModel: PointsGiftViewModel,
    onImageClicked: (List<String>) -> Unit,
    onNewGiftRedeemClicked: (StudentPointsGiftData, Gift) -> Unit,
    onOldGiftRedeemClicked: (RedeemDetailData) -> Unit
) {
    // userScrollEnabled = false keeps the content pager in step with the tabs; swiping here would
    // otherwise show a different child than the highlighted tab.
    HorizontalPager(
        state = state,
        modifier = Modifier.padding(top = 12.dp),
        userScrollEnabled = false
    ) { page ->
        val currentChild = viewModel.children[page]
        // 刷新
        LaunchedEffect(currentChild) {
            // Runs when the page enters composition and when the object at this index changes; the
            // pager drops pages that leave the viewport, so a page that comes back refreshes
            // again.
            currentChild.refresh()
        }
        val listState = rememberLazyListState()
        // Reruns on every change of the flag but acts only when it is true, then jumps the list
        // back to the first item. If the flag is already true when a page is first composed, this
        // refresh runs as well as the one above.
        LaunchedEffect(needRefresh.value) {
            if (needRefresh.value) {
                currentChild.refresh()
                listState.scrollToItem(0)
            }
        }
        // remember without a key keeps the holder taken on the page's first composition; reading
        // its value below makes the indicator recompose as that value changes.
        val isRefreshing = remember {
            currentChild.isRefreshing
        }
        // A pull calls refresh only and leaves the scroll position alone, unlike the needRefresh
        // path above.
        PullRefresh(refreshing = isRefreshing.value, onRefresh = { currentChild.refresh() }) {
            Box {
                // ChildInfosPullRefreshContent returns a function that takes the Box's scope, and
                // it is called at once with this.
                ChildInfosPullRefreshContent(
                    listState = listState,
                    student = currentChild,
                    onImageClicked = onImageClicked,
                    onNewGiftRedeemClicked = onNewGiftRedeemClicked,
                )(this)
            }
        }
    }
}

/**
 * A tab strip of child cards: the current card is fully opaque and its neighbours fade toward half
 * opacity. Tapping a card or swiping moves this pager, which the content pager follows.
 */
@Composable
private fun ChildTabs(
    state: PagerState,
    viewModel: PointsGiftViewModel,
    coroutineScope: CoroutineScope,
    onRecordClicked: (Child) -> Unit
) {
    // With 40dp of content padding on each side, every card is the viewport width minus 80dp; the
    // negative spacing pulls each neighbour 16dp closer, so it peeks in from the side over the
    // padding area.
    val itemSpacing = (-16).dp
    val padding = PaddingValues(horizontal = 40.dp, vertical = 0.dp)
    HorizontalPager(
        state = state,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        contentPadding = padding,
        pageSpacing = itemSpacing,
        userScrollEnabled = true
    ) { page ->
        val currentChild = viewModel.children[page]
        GrowthChildItem(
            data = currentChild,
            modifier = Modifier.graphicsLayer {
                // Calculate the absolute offset for the current page from the
                // scroll position. We use the absolute value which allows us to mirror
                // any effects for both directions
                val pageOffset = (
                        (state.currentPage - page) + state.currentPageOffsetFraction
                        ).absoluteValue
                // pageOffset is the distance from the settled page, capped at 1, and halved to get
                // the fade. For example, with currentPage 2, fraction 0.25 and page 3: |(2 - 3) +
                // 0.25| = 0.75, so alpha = 1 - 0.375 = 0.625. The current page at rest gets alpha
                // 1, and pages one or more away get 0.5.
                alpha = 1f - pageOffset.coerceIn(0f, 1f) / 2
            },
            onClicked = {
                coroutineScope.launch {
                    // Tapping a peeking card animates the title pager to it, and the currentPage
                    // effect in ChildrenPager then moves the content pager as well.
                    state.animateScrollToPage(page)
                }
            },
            onRecordClicked = ChildTabsRecordClick(onRecordClicked, currentChild)
        )
    }
}

/**
 * The caller's modifier comes first in the chain, so the fading graphicsLayer from ChildTabs
 * applies to the whole card, its background included. The whole card selects the child, while the
 * record link inside it has its own click.
 */
@Composable
private fun GrowthChildItem(
    data: StudentPointsGiftData,
    modifier: Modifier = Modifier,
    onRecordClicked: () -> Unit,
    onClicked: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 18.dp)
            .clickNoRipple {
                onClicked()
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 头像
            ChildAvatarView(
                modifier = Modifier.padding(top = 4.dp),
                imageUrl = data.child.avatar,
                pointLevel = data.child.pointLevel,
                isStar = data.child.isStar,
                size = 60.dp,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(18.dp))
                // 姓名+等级
                Row(
                    modifier = Modifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    MingText(
                        text = data.child.name,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The level badge is drawn only when the level has a resource id; otherwise
                    // the name stands alone.
                    data.child.level.resId?.let {
                        Spacer(modifier = Modifier.width(4.dp))
                        AsyncImage(
                            model = it,
                            contentDescription = "等级",
                            modifier = Modifier.clickNoRipple { data },
                        )
                    }
                    // The weighted spacer takes the free width, pushing the record link to the far
                    // end of the row.
                    Spacer(modifier = Modifier.weight(1F))
                    MingText(
                        modifier = Modifier.clickNoRipple(onClick = onRecordClicked),
                        text = "兑换记录",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                    )
                }
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    MingText(
                        text = "当前积分: ",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                    )
                    MingText(
                        text = data.child.currentPoints.toString(),
                        color = MingTheme.colors.primary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // The expiring-points row appears only for a positive count; zero or a negative
                // value hides it, and the card gets shorter.
                if (data.child.pointsWillExpire > 0) {
                    Row(
                        modifier = Modifier.padding(top = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        MingText(
                            text = "本月即将过期积分: ",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 14.sp,
                        )
                        MingText(
                            text = data.child.pointsWillExpire.toString(),
                            color = MingTheme.colors.primary,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
    }
}

/**
 * A grey strip with a bell icon followed by a warning-coloured message.
 */
@Composable
fun ExpireBar(content: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(grayF6)
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Color.Unspecified leaves the drawable's own colours untouched instead of tinting it.
        Icon(
            painter = painterResource(id = R.drawable.ic_orange_bell),
            contentDescription = "bell",
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(4.dp))
        MingText(
            text = content,
            color = MingTheme.colors.warning,
            fontSize = 14.sp
        )
    }
}

/**
 * A fixed-height gift row: an image that can be tapped, title and description text, the point
 * cost, and a redeem button. The two callbacks are separate, so the image and the button can do
 * different things.
 */
@Composable
fun GiftCard(
    imageUrl: String,
    title: String,
    content: String,
    point: Int,
    onImageClicked: () -> Unit,
    onButtonClicked: () -> Unit,
) {
    // Modifier order sets the layout: the 12dp bottom padding comes before the background, so it
    // is a gap outside the card, and the 120dp height applies inside the 12dp inner padding. The
    // whole row is therefore 12 + 120 + 12 + 12 = 156dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(12.dp)
            .height(120.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The image fills the 120dp content height at 90dp wide, and Crop trims any image that
        // does not have that shape.
        AsyncImage(
            model = imageUrl,
            contentDescription = "商品图",
            modifier = Modifier
                .fillMaxHeight()
                .width(90.dp)
                .clickNoRipple(onClick = onImageClicked),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MingText(
                text = title,
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The weight lets the description take the height left over after the title, which
            // keeps the points row pinned to the bottom of the card.
            MingText(
                modifier = Modifier
                    .padding(vertical = 3.dp)
                    .weight(1f),
                text = content,
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                MingText(
                    text = point.toString(),
                    color = MingTheme.colors.primary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = "积分",
                    color = MingTheme.colors.textTertiary,
                    fontSize = 14.sp,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The background and click come before the padding, so the rounded pill and its
                // touch area both include the 16dp by 4dp padding.
                MingText(
                    modifier = Modifier
                        .background(
                            color = MingTheme.colors.button,
                            shape = RoundedCornerShape(24.dp)
                        )
                        .clickNoRipple(onClick = onButtonClicked)
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    text = "线下兑奖",
                    color = MingTheme.colors.onButton,
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * A full-width bar announcing gifts waiting to be redeemed. Because the bottom padding precedes
 * the background and click, the 12dp gap below it is neither coloured nor clickable.
 */
@Composable
private fun GiftBar(
    onClicked: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp)
            .background(MingTheme.colors.primary)
            .clickNoRipple(onClick = onClicked)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_simple_gift),
            contentDescription = null,
            tint = MingTheme.colors.onButton,
        )
        Spacer(modifier = Modifier.width(8.dp))
        MingText(
            text = "您有奖品待兑换",
            color = MingTheme.colors.onButton,
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            tint = MingTheme.colors.onButton,
        )
    }
}
