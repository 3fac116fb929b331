/*
 * Builds auto-rotating carousels in Compose: a horizontal image banner with a dot indicator and
 * two vertical one-line notice tickers. Each carousel keeps a PagerState, a holder for its running
 * auto-scroll Job and a flag that is set while the user drags the pager. A lifecycle observer
 * starts the loop through startAutoScroll on ON_START and cancels the job on ON_STOP and on
 * disposal. A separate effect watches drag interactions so the loop skips its page change during a
 * drag. The item composables lay out one page each and report taps through callbacks, passing the
 * page index, the content text or the message.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.BannerData
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.clickNoRipple
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows imgs in a horizontal pager that advances one page every speed milliseconds and reports a
 * tap with the tapped page index through block. The caller's modifier goes to the pager, not to
 * the outer Box, so the 12 dp vertical padding and the indicator overlay stay outside it.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun Banner(
    imgs: List<BannerData>,
    modifier: Modifier = Modifier,
    speed: Long = 3000L,
    block:(position:Int)->Unit
) {
    // The count lambda reads imgs.size, so an empty list gives a page count of 0, which the scroll
    // loop guards against.
    val pager = rememberPagerState(pageCount = { imgs.size })
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Keeps the running scroll coroutine across recompositions so startAutoScroll can cancel the
    // old job before launching a new one; a repeated ON_START replaces the loop instead of adding
    // a second one.
    val autoScrollJob = remember { mutableStateOf<Job?>(null) }
    // True between a drag start and its stop or cancel; the loop reads it after each delay and
    // skips that tick's page change while it is set.
    val isUserDragging = remember { mutableStateOf(false) }

    // Keyed on the lifecycle owner, so a new owner gets a fresh observer and the old one is
    // removed. Adding an observer to a lifecycle that is already started delivers ON_START to it,
    // so the loop also starts when the banner appears on a screen that is already visible.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    startAutoScroll(scope, autoScrollJob, speed, pager, isUserDragging, lifecycleOwner.lifecycle)
                }
                Lifecycle.Event.ON_STOP -> {
                    // Cancelling on stop halts scrolling while the screen is hidden; the next
                    // ON_START launches a new loop from whatever page is current.
                    autoScrollJob.value?.cancel()
                }
                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            autoScrollJob.value?.cancel()
        }
    }

    // Runs as long as the banner is composed and turns the pager's drag interactions into the
    // isUserDragging flag; other interaction types leave it unchanged.
    LaunchedEffect(Unit) {
        pager.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start -> {
                    isUserDragging.value = true
                }
                is DragInteraction.Stop -> {
                    isUserDragging.value = false
                }
                is DragInteraction.Cancel ->{
                    isUserDragging.value = false
                }
                //其他情况不需要处理
            }
        }
    }

    // The Box lets the indicator be drawn on top of the pager, aligned to its bottom centre.
    Box(modifier = Modifier.padding(vertical = 12.dp)) {
        HorizontalPager(state = pager,
            modifier = modifier.fillMaxWidth(),
        ) { position ->
            BannerItem(position, imgs[position].bannerImg, block = block)
        }
        // The dot count comes from the same pager state, so it follows imgs.size.
        HorizontalPagerIndicator(
            pagerState = pager,
            pageCount = pager.pageCount,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 4.dp),
            activeColor = MingTheme.colors.primary,
            inactiveColor = MingTheme.colors.background,
            indicatorWidth = 6.dp,
            indicatorHeight = 6.dp,
            spacing = 4.dp
        )
    }
}

/**
 * Cancels any previous job and launches a loop that, while the lifecycle is at least STARTED,
 * waits speed milliseconds and then animates to the next page unless a drag is in progress. The
 * index wraps with a modulo: with 4 pages and currentPage 3, (3 + 1) % 4 gives 0, so the carousel
 * returns to the first page. animateScrollToPage suspends until the animation ends, so one cycle
 * lasts speed plus the animation time.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun startAutoScroll(
    scope: CoroutineScope,
    autoScrollJob: MutableState<Job?>,
    speed: Long,
    pager: PagerState,
    isUserDragging: MutableState<Boolean>,
    lifecycle: Lifecycle
) {
    autoScrollJob.value?.cancel()
    autoScrollJob.value = scope.launch {
        // The state check runs only between cycles; a stop that arrives during the delay is
        // handled by the cancellation in ON_STOP.
        while (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            delay(speed)
            // pager.pageCount is read again on every tick. The zero check keeps the Int modulo
            // from throwing ArithmeticException when there are no pages; such ticks just wait
            // again.
            if (!isUserDragging.value && pager.pageCount > 0) {
                val nextPage = (pager.currentPage + 1) % pager.pageCount
                pager.animateScrollToPage(nextPage)
            }
        }
    }
}

// 使用启动时传入的页数计算下一页
@OptIn(ExperimentalFoundationApi::class)
internal fun startAutoScroll(
    scope: CoroutineScope,
    autoScrollJob: MutableState<Job?>,
    speed: Long,
    pager: PagerState,
    pageCount: Int,
    isUserDragging: MutableState<Boolean>,
    lifecycle: Lifecycle
) {
    // Same loop as the overload above, but the modulo uses the pageCount fixed at launch, so a
    // list that grows or shrinks later is not seen until the loop is restarted. With pageCount 5
    // and currentPage 4 the next page is 0, whatever the pager holds now.
    autoScrollJob.value?.cancel()
    autoScrollJob.value = scope.launch {
        while (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            delay(speed)
            if (!isUserDragging.value && pageCount > 0) {
                val nextPage = (pager.currentPage + 1) % pageCount
                pager.animateScrollToPage(nextPage)
            }
        }
    }
}

/**
 * Shows one banner image that is cropped to fill and clipped to the medium shape; a tap calls
 * block with this page's index. The 3.5 aspect ratio applies after the 12 dp side padding: a 374
 * dp slot leaves a 350 dp wide image, which is 100 dp tall. imgUrl goes straight to Coil's
 * AsyncImage as its model.
 */
@Composable
fun BannerItem(index : Int,imgUrl: Any,modifier: Modifier = Modifier, block: (index:Int) ->Unit) {
    Box(modifier = modifier
        .fillMaxSize()
    ) {
        //这个是网络图片
        AsyncImage(
            model = imgUrl,
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .aspectRatio(3.5f)
                .clip(shapes.medium)
                .clickable { block(index)},
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * 首页消息轮播item
 */
@Composable
fun HomePageNoticeItem(iconId: Int, content: String, date: String, useWarning: Boolean = false) {
// The message has weight 1f, so it takes the width left after the fixed-size icon and the date and
// is cut to one ellipsized line, which keeps the date visible.
Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
    ) {
    // Color.Unspecified leaves the drawable's own colours untinted.
    Icon(
        painter = painterResource(iconId),
        contentDescription = "",
        modifier = Modifier.size(16.dp),
        tint = Color.Unspecified)
        // With useWarning the content is shown as plain text in the warning colour; otherwise
        // HtmlText parses it as HTML and shows it in the primary text colour.
        if(useWarning){
            MingText(text = content,
                modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
                color = MingTheme.colors.warning,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }else{
            HtmlText(html = content, modifier = Modifier.weight(1f).padding(horizontal = 4.dp), color = MingTheme.colors.textPrimary,
                fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
        MingText(text = date, color = MingTheme.colors.textTertiary, fontSize = 14.sp)
    }

}

/**
 * 学校页面消息轮播item
 */
@Composable
fun SchoolPageNoticeItem(content: String, date: String, onWhatsMeaningClicked: () -> Unit,onClicked: (content:String) -> Unit) {
    // The click handler comes before the padding, so the tappable area covers the whole row,
    // including its 12 dp side padding, and it passes the displayed content back to onClicked.
    Row(modifier = Modifier.fillMaxSize().clickNoRipple {
        onClicked(content)
    }.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start,
        ) {
        Icon(
            painter = painterResource(R.drawable.ic_notice_top),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified)
        Spacer(modifier = Modifier.width(12.dp))
        MingText(text = content,
            modifier = Modifier.weight(1f),
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(12.dp))
        //问号图标放在右边
        Icon(
            painter = painterResource(R.drawable.ic_what),
            contentDescription = "进入",
            modifier = Modifier.size(24.dp).clickNoRipple {
                // The question icon has its own handler, separate from the row's, which calls
                // onWhatsMeaningClicked.
                onWhatsMeaningClicked()
            },
            tint =  MingTheme.colors.textTertiary)
    }

}


//竖向滚动消息
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun TextVerticalBanner(
    visionDownNotices: List<MingMessage>,
    modifier: Modifier = Modifier,
    speed: Long = 3000L) {

    // Vertical ticker of notices that auto-advances the same way as Banner. pageCount is the list
    // size in this composition, and the pager's count lambda returns it.
    val pageCount = visionDownNotices.size
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val autoScrollJob = remember { mutableStateOf<Job?>(null) }
    val isUserDragging = remember { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // This uses the overload that reads pager.pageCount on each tick, not the
                    // page count captured here.
                    startAutoScroll(scope, autoScrollJob, speed, pagerState, isUserDragging, lifecycleOwner.lifecycle)
                }
                Lifecycle.Event.ON_STOP -> {
                    autoScrollJob.value?.cancel()
                }
                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            autoScrollJob.value?.cancel()
        }
    }

    LaunchedEffect(Unit) {
        pagerState.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start -> {
                    isUserDragging.value = true
                }
                is DragInteraction.Stop -> {
                    isUserDragging.value = false
                }
                is DragInteraction.Cancel ->{
                    isUserDragging.value = false
                }
                //其他情况不需要处理
            }
        }
    }

    // useWarning is fixed to true here, so notices always show as plain warning-coloured text and
    // never go through HtmlText.
    VerticalPager(state = pagerState,
        modifier = modifier
    ) { position ->
    HomePageNoticeItem(visionDownNotices[position].iconId,
            visionDownNotices[position].content,visionDownNotices[position].ctime, useWarning = true)
    }
}

//竖向滚动消息2
@Composable
@OptIn(ExperimentalFoundationApi::class)
fun TextVerticalBanner2(
    visionDownNotices: List<MingMessage>,
    modifier: Modifier = Modifier,
    speed: Long = 3000L,
    onWhatsMeaningClicked: () -> Unit,
    onFullClicked: (info:MingMessage) -> Unit,
    ) {

    // Same auto-advancing vertical pager as TextVerticalBanner, but each page is a
    // SchoolPageNoticeItem row. The question icon calls onWhatsMeaningClicked, and a tap on the
    // row hands the whole MingMessage at that position to onFullClicked.
    val pageCount = visionDownNotices.size
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    val autoScrollJob = remember { mutableStateOf<Job?>(null) }
    val isUserDragging = remember { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // Calls the overload that reads pagerState.pageCount on each tick.
                    startAutoScroll(scope, autoScrollJob, speed, pagerState, isUserDragging, lifecycleOwner.lifecycle)
                }
                Lifecycle.Event.ON_STOP -> {
                    autoScrollJob.value?.cancel()
                }
                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            autoScrollJob.value?.cancel()
        }
    }

    LaunchedEffect(Unit) {
        pagerState.interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is DragInteraction.Start -> {
                    isUserDragging.value = true
                }
                is DragInteraction.Stop -> {
                    isUserDragging.value = false
                }
                is DragInteraction.Cancel ->{
                    isUserDragging.value = false
                }
                //其他情况不需要处理
            }
        }
    }

    VerticalPager(state = pagerState,
        modifier = modifier
    ) { position ->
        SchoolPageNoticeItem(visionDownNotices[position].content, visionDownNotices[position].ctime,onWhatsMeaningClicked){
            // The content string that the row passes back is ignored; the message is looked up
            // again by position so the callback receives the full message object.
            onFullClicked(visionDownNotices[position])
        }
    }
}
