/*
 * Builds a growth-center screen for children: a background picture, a top bar, and, once child
 * members are loaded, two linked horizontal pagers. The upper pager holds one summary card per
 * child and is the only one the user can swipe. The lower pager holds each child's details and
 * just follows the upper one's current page. The view model supplies the children list, the
 * starting index and the point levels. On load, ChildrenPager hands the given child to the view
 * model and scrolls to the index it reports back. Both pagers index viewModel.children by page, so
 * that list must stay in step with the pageCount lambdas.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.growthCenter.PointTask
import com.callaria.mingtongxue.model.data.growthCenter.Rank
import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData
import com.callaria.mingtongxue.ui.pages.child.points.ExpireBar
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ChildAvatarView
import com.callaria.mingtongxue.ui.views.CircleCircle
import com.callaria.mingtongxue.ui.views.HorizontalLine
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.toSignedString
import com.callaria.mingtongxue.viewmodel.child.GrowthCenterViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue

/**
 * Top-level screen: sets up system UI and data loading once, then lays the pagers over a
 * background picture; navigation is reported through the callbacks and not handled here.
 */
@Composable
fun GrowthCenterPage(
    child: Child,
    viewModel: GrowthCenterViewModel = hiltViewModel(),
    onBackClicked: () -> Unit,
    onGoPointRuleClicked: () -> Unit,
    onGoPointRecordClicked: (StudentGrowthCenterData) -> Unit,
    onGoCommentClicked: (StudentGrowthCenterData) -> Unit,
    onTaskClicked: (StudentGrowthCenterData, PointTask) -> Unit
) {
    LaunchedEffect(Unit) {
        // Runs once when the page enters composition; the ?. chain skips the call when there is no
        // activity or no controller, and nothing here restores the previous status bar setting.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }

    UmengPage("成长中心页")

    LaunchedEffect(Unit) {
        // Keyed on Unit, so recomposition does not reload the children; it runs again only if the
        // page leaves composition and comes back.
        viewModel.refreshChildren()
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first in the Box so the column paints over it; FillWidth keeps the aspect ratio,
        // so it covers only as much height as the picture's proportions give.
        Image(
            painter = painterResource(id = R.drawable.bg_growth_center),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        // Only this column gets the system bar insets, so the bar and content clear the status bar
        // while the picture behind still reaches the top edge.
        Column(
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //top
            PureBackTopBar(
                stringResource(id = R.string.growth_center),
                textColor = MingTheme.colors.textPrimary,
                backgroundColor = Color.Transparent,
                rightTextColor = MingTheme.colors.textTertiary,
                rightText = "积分规则",
                onRightClicked = { onGoPointRuleClicked() },
                onBackClicked = { onBackClicked() }
            )
            // The pager states are first created here, so viewModel.currentIndex is read as their
            // initial page only when this flag first turns true; until then only the top bar
            // shows.
            if (AppUser.childMembersLoaded) {
                ChildrenPager(child, viewModel, onTaskClicked, onGoPointRecordClicked, onGoCommentClicked)
            }
        }
    }
}

/**
 * Owns the two pager states and the effects that tie them together, then stacks the card pager
 * above the detail pager.
 */
@Composable
private fun ChildrenPager(
    child: Child,
    viewModel: GrowthCenterViewModel,
    onTaskClicked: (StudentGrowthCenterData, PointTask) -> Unit,
    onGoPointRecordClicked: (StudentGrowthCenterData) -> Unit,
    onGoCommentClicked: (StudentGrowthCenterData) -> Unit
) {
    val scope = rememberCoroutineScope()

    // Two states with the same start page and count: this one follows the user's swipes and taps,
    // the content state is only moved from code.
    val pagerStateTitle = rememberPagerState(
        initialPage = viewModel.currentIndex,
        pageCount = { viewModel.children.size }
    )
    // initialPage only counts when the state is first remembered; later moves go through
    // animateScrollToPage.
    val pagerStateContent = rememberPagerState(
        initialPage = viewModel.currentIndex,
        pageCount = { viewModel.children.size }
    )
    //数据加载完后设置成当前元素的index
    LaunchedEffect(AppUser.childMembersLoaded) {
        // This composable exists only while the flag is true, so in practice the effect runs at
        // first composition, and again only if the flag changes while it is shown.
        if (AppUser.childMembersLoaded) {
            // putChild reports an index to the lambda; a negative index is skipped, so the pager
            // stays on its initial page.
            viewModel.putChild(child) {
                if (it >= 0) {
                    // The callback is a plain lambda, so the suspend scroll needs a coroutine from
                    // the remembered scope rather than the effect's own.
                    scope.launch {
                        pagerStateTitle.animateScrollToPage(it)
                    }
                }
            }
        }
    }


    //头像页变化时内容页同步滚动
    LaunchedEffect(pagerStateTitle.currentPage) {
        // Each change of currentPage cancels the previous run and starts a new animation; swiping
        // from page 0 to 2 can restart it at 1 and then end at 2, so the content pager ends on the
        // title pager's final page.
        pagerStateContent.animateScrollToPage(pagerStateTitle.currentPage)
    }

    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both children read the same viewModel.children, so page n in each pager shows the same
        // child.
        ChildTabs(pagerStateTitle, viewModel, scope, onGoPointRecordClicked, onGoCommentClicked)
        ChildInfos(pagerStateContent, viewModel, onTaskClicked)
    }
}

/**
 * Card pager: 40 dp side padding with -16 dp spacing lets neighbouring cards show at the edges and
 * overlap the current one slightly.
 */
@Composable
private fun ChildTabs(
    pagerStateTitle: PagerState,
    viewModel: GrowthCenterViewModel,
    scope: CoroutineScope,
    onGoPointRecordClicked: (StudentGrowthCenterData) -> Unit,
    onGoCommentClicked: (StudentGrowthCenterData) -> Unit
) {
    //头像
    HorizontalPager(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        state = pagerStateTitle,
        contentPadding = PaddingValues(horizontal = 40.dp),
        pageSpacing = (-16).dp,
        userScrollEnabled = true
    ) { page ->
        val childData = viewModel.children[page]
        // State is read inside the graphicsLayer block, so the scale follows the scroll position
        // without recomposing the card.
        GrowthChildItem(modifier = Modifier.graphicsLayer {
            // Distance in pages between this page and the live scroll position. With currentPage
            // 1, fraction 0.25 and page 2, (1 - 2) + 0.25 = -0.75, giving 0.75.
            val pageOffset =
                ((pagerStateTitle.currentPage - page) + pagerStateTitle.currentPageOffsetFraction).absoluteValue

            // Scale between 90% and 110% depending on the distance from the current page
            val scale = lerp(
                start = 0.9f,
                stop = 1.1f,
                fraction = 1f - pageOffset.coerceIn(0f, 1f)
            )
            // Same factor on both axes keeps proportions; for 0.75 the fraction is 0.25 and the
            // scale is 0.9 + 0.2 * 0.25 = 0.95, the centred card gets 1.1 and cards a page or more
            // away get 0.9.
            scaleX = scale
            scaleY = scale
        },
            data = childData,
            onPointClicked = { onGoPointRecordClicked(childData) },
            onCommentClicked = { onGoCommentClicked(childData) },
            onClicked = {
                //点击头像时要使tab同时滚动
                scope.launch {
                    // Scrolls only the title pager; the currentPage effect in ChildrenPager then
                    // brings the content pager along.
                    pagerStateTitle.animateScrollToPage(page)
                }
            })
    }
}

/**
 * Detail pager; user scrolling is off, so only the animateScrollToPage call in ChildrenPager
 * changes its page.
 */
@Composable
private fun ChildInfos(
    pagerStateContent: PagerState,
    viewModel: GrowthCenterViewModel,
    onTaskClicked: (StudentGrowthCenterData, PointTask) -> Unit
) {
    // 内容页只跟随头像页切换
    HorizontalPager(
        state = pagerStateContent,
        modifier = Modifier
            .padding(top = 12.dp),
        userScrollEnabled = false
    ) { page ->
        val data = viewModel.children[page]
        // Passes this effect's coroutine scope to ChildInfosRefresh(data); keyed on Unit, so
        // recomposition does not repeat it, and it is cancelled if the page leaves composition.
        LaunchedEffect(Unit) {
            ChildInfosRefresh(data)(this)
        }

        // Each page scrolls vertically on its own; animateContentSize smooths height changes, such
        // as when the task list grows or shrinks.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp)
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            //积分和等级勋章
            PointInfo(
                data.child.allPoints,
                data.child.yesterdayPoints,
                data.child.todayPoints,
                data.child.pointLevel,
                viewModel.childPointLevels,
                Modifier
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(vertical = 12.dp)
            )
            //得分
            TaskInfo(
                data.allTaskDone,
                data.showTasks,
                Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
                    .background(MingTheme.colors.backgroundLight)
                    .padding(12.dp)
            ) {
                // Adds the page's child data to the task, so the outer callback knows which child
                // the task belongs to.
                onTaskClicked(data, it)
            }
        }
    }
}

/**
 * Summary card for one child. The caller's modifier comes first, so the scaling layer wraps the
 * background; a tap anywhere on the card calls onClicked, while the two underlined links and the
 * level icon have their own taps.
 */
@Composable
private fun GrowthChildItem(
    data: StudentGrowthCenterData,
    modifier: Modifier = Modifier,
    onPointClicked: () -> Unit,
    onCommentClicked: () -> Unit,
    onClicked: () -> Unit
) {
    Column(
        modifier
            .fillMaxWidth()
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 18.dp)
            .clickNoRipple { onClicked() }, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Avatar at 60 dp, with point level and star flag passed through for ChildAvatarView
            // to draw.
            ChildAvatarView(imageUrl = data.child.avatar,
                modifier = Modifier.padding(top = 4.dp),
                size = 60.dp,
                pointLevel = data.child.pointLevel,
                isStar = data.child.isStar
            )

            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(18.dp))
                Row(
                    // title
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    MingText(
                        text = data.child.name,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The level icon and its spacer appear only when resId is not null; the id
                    // goes through toInt() and is handed to Coil as the model, and a tap shows the
                    // level info as a toast.
                    data.child.level.resId?.let {
                        Spacer(modifier = Modifier.width(4.dp))
                        AsyncImage(
                            model = it.toInt(),
                            contentDescription = "等级",
                            modifier = Modifier.clickNoRipple { levelClick(data) })
                    }


                }

                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //当前积分以及积分记录
                    MingText(
                        text = "当前积分: ",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                    )
                    // Current points come from the child record and are not computed here.
                    MingText(
                        text = data.child.currentPoints.toString(),
                        color = MingTheme.colors.vipGolden,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // The weighted spacer takes the free width, pushing the link to the card's
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    // The pager maps this to onGoPointRecordClicked with this card's child data.
                    MingText(
                        text = "积分记录",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier.clickNoRipple { onPointClicked() })


                }

                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //当前贝壳以及查看点评
                    MingText(
                        text = "当前贝壳: ",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                    )
                    MingText(
                        text = data.child.currentShells.toString(),
                        color = MingTheme.colors.vipGolden,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )

                    Spacer(modifier = Modifier.weight(1f))
                    // The pager maps this to onGoCommentClicked with this card's child data.
                    MingText(
                        text = "查看点评",
                        color = MingTheme.colors.textTertiary,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier.clickNoRipple { onCommentClicked() })



                }
            }
        }


        //下面的即将过期的积分
        if (data.child.pointsWillExpire > 0) {
            // Only a positive count shows the bar; zero or a negative value hides it.
            ExpireBar("本月即将过期积分${data.child.pointsWillExpire}分")
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}


/**
 * Level section: point totals, then two horizontally scrolling rows that share one scroll state.
 * The medal row has a 14 dp lead and 70 dp per level. The track row below draws a line, a dot and
 * the start points for each level. An effect scrolls the current level toward the middle of the
 * screen.
 */
@Composable
private fun PointInfo(
    allPoints: Int,
    yesterdayPoints: Int,
    todayPoints: Int,
    rank: Rank?,
    pointLevels: List<Rank>,
    modifier: Modifier = Modifier
) {
    // One state drives both rows, so the medals and the track under them scroll together and stay
    // aligned.
    val scrollState = rememberScrollState()

    // 获取屏幕信息
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Used to turn dp into pixels for scrollTo, which takes pixels.
    val density = LocalDensity.current.density

    Column(
        modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //等级勋章
        MingText(
            modifier = Modifier.padding(horizontal = 12.dp),
            text = "等级勋章",
            color = MingTheme.colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //累计积分以及昨日、今日积分
            MingText(
                text = "累计积分: ",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp,
            )
            MingText(
                text = allPoints.toString(),
                color = MingTheme.colors.vipGolden,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )

            Spacer(modifier = Modifier.weight(1f))
            // Yesterday's and today's values are formatted by toSignedString and joined into one
            // string.
            MingText(
                text = "昨日积分" + yesterdayPoints.toSignedString() + ", " + "今日积分" + todayPoints.toSignedString(),
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )

        }

        // Bottom alignment lines the titles up even though the current level's medal is 56 dp and
        // the others are 40 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // 左侧间距
            Spacer(modifier = Modifier.width(14.dp))

            // 绘制节点（勋章和标题）
            pointLevels.forEach { level ->
                val isCurrentLevel = rank != null && level.level == rank.level

                // With the 14 dp spacer, level i's column centre sits at 14 + 70i + 35 dp; the
                // scroll effect below uses the same figure.
                Column(
                    modifier = Modifier.width(70.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 勋章头像和数字
                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {
                        // 头像
                        AsyncImage(
                            model = R.mipmap.ic_medal,
                            contentDescription = "头像",
                            modifier = Modifier.size(if (isCurrentLevel) 56.dp else 40.dp),
                            contentScale = ContentScale.FillWidth,
                        )

                        // 等级数字

                        MingText(
                            text = level.level.toString(),
                            color = MingTheme.colors.onButton,
                            fontSize = if (isCurrentLevel) 20.sp else 16.sp,
                            modifier = Modifier.align(Alignment.Center),
                            fontWeight = FontWeight.SemiBold,
                        )


                    }

                    // 等级标题
                    MingText(
                        text = level.title,
                        fontSize = 14.sp,
                        fontWeight = if (isCurrentLevel) FontWeight.SemiBold else FontWeight.Normal,
                        color = if (isCurrentLevel) MingTheme.colors.textPrimary else MingTheme.colors.textTertiary
                    )
                }
            }

            // Trailing space matches the leading 14 dp, so the last medal can scroll fully into
            // view.
            Spacer(modifier = Modifier.width(14.dp))


        }

        // Track row: column widths are 12 + 33, 33 + 33 and 33 + 12 + 70 dp of line plus 4 dp,
        // giving the 49, 70 and 119 dp used for the label rows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 2.dp)
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            val levelCount = pointLevels.size
            val lineColor = MingTheme.colors.divider
            pointLevels.forEachIndexed { index, level ->
                val isFirst = index == 0
                val isLast = index == levelCount - 1

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // 节点下方的进度条和数字
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The first level starts with a short 12 dp segment; every other level
                        // starts with 33 dp.
                        HorizontalLine(
                            lineColor,
                            Modifier.size(
                                if (isFirst)
                                    12.dp else 33.dp,
                                2.dp
                            ),
                            false
                        )
                        // A small ring at each level's point on the track.
                        CircleCircle(
                            2.dp,
                            1.dp,
                            MingTheme.colors.textTertiary,
                            MingTheme.colors.onButton
                        )
                        // The last level ends with a short 12 dp segment; every other level ends
                        // with 33 dp.
                        HorizontalLine(
                            lineColor,
                            Modifier.size(
                                if (isLast)
                                    12.dp else 33.dp,
                                2.dp
                            ),
                            false
                        )
                        // Only the last level gets an extra 70 dp of line, so the track runs on
                        // past the final dot.
                        if (isLast) {
                            HorizontalLine(lineColor, Modifier.size(70.dp, 2.dp), false)
                        }
                    }

                    // Fixed width so the weighted spacers below can place the start-points label
                    // within the column.
                    Row(
                        modifier = Modifier.width(if (isFirst) 49.dp else if (isLast) 119.dp else 70.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The weights split the width the label leaves free. In a middle column
                        // 33:33 centres the label; the first column uses 11:33, and the last uses
                        // 33:140, which moves the label toward its dot.
                        Spacer(modifier = Modifier.weight(if (isFirst) 11f else 33f))
                        MingText(
                            text = level.start.toString(),
                            fontSize = 12.sp,
                            color = MingTheme.colors.textTertiary
                        )
                        Spacer(modifier = Modifier.weight(if (isLast) 140f else 33f))
                    }
                }
            }

        }
    }

    // 将当前等级勋章滚动到可见区域的中间
    LaunchedEffect(rank, pointLevels) {
        // -1 when rank is null or its level is not in the list, and then no scroll happens.
        val index = pointLevels.indexOfFirst { rank != null && it.level == rank.level }
        mingLog("level index $index")
        if (index > -1) {
            // Pixel offset that centres the current medal: its centre, 35 + 14 + 70i dp, minus
            // half of the screen width less 24 dp (the page's 12 dp padding on each side). With
            // density 3, a 360 dp screen and index 5: 1197 - 504 = 693 px.
            val offset =
                (35 * density + (14 * density + 70 * density * index) - (screenWidth - 24) * density / 2).toInt()
            mingLog(offset.toString())
            // Levels whose centre already falls left of mid-screen, such as index 0 (49 dp against
            // 168 dp), give a negative offset and leave the row at the start.
            if (offset > 0) {
                // scrollTo clamps to the current maximum, which is 0 until the row has been
                // measured; the short wait gives layout time to set the range.
                delay(100)
                scrollState.scrollTo(offset)
            }
        }
    }
}


/**
 * Task list. Nothing is drawn when the list is empty. Action pills appear only while allDone is
 * false. Each row reports its task through onTaskClicked.
 */
@Composable
private fun TaskInfo(
    allDone: Boolean,
    tasks: List<PointTask>, modifier: Modifier = Modifier, onTaskClicked: (PointTask) -> Unit
) {
    // An empty list leaves no heading, background or padding, because the modifier is applied only
    // inside this branch.
    if (tasks.isNotEmpty()) {
        Column(
            modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MingText(
                text = "得积分",
                color = MingTheme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(modifier = Modifier.height(12.dp))

            //任务
            tasks.forEachIndexed { index, item ->
                Row(
                    Modifier.animateContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weighted title takes the free width, so point values and pills line up
                    // at the right edge.
                    MingText(
                        text = item.title,
                        modifier = Modifier.weight(1f),
                        color = MingTheme.colors.textPrimary,
                        fontSize = 16.sp,
                    )
                    MingText(
                        text = item.points.toSignedString(),
                        color = MingTheme.colors.vipGolden,
                        fontSize = 18.sp,
                        modifier = Modifier.padding(start = 8.dp),
                        fontWeight = FontWeight.SemiBold,
                    )
                    //显示按钮目前只有在没全部完成的情况
                    if (!allDone) {
                        // Only tasks that can be finished get the clickable pill.
                        if (item.canFinish) {
                            Box(
                                Modifier
                                    .padding(start = 12.dp)
                                    .background(
                                        MingTheme.colors.vipGoldenLight,
                                        shape = CircleShape
                                    )
                                    .clickNoRipple { onTaskClicked(item) }
                                    .padding(horizontal = 10.dp, vertical = 4.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                MingText(
                                    text = "去完成",
                                    color = MingTheme.colors.vipGolden,
                                    fontSize = 14.sp
                                )
                            }
                        } else {
                            // Same padding and text as the real pill, but transparent and not
                            // clickable, so this row keeps the same width as rows with a pill.
                            Box(
                                Modifier
                                    .padding(start = 12.dp)
                                    .background(Color.Transparent, shape = CircleShape)
                                    .padding(horizontal = 10.dp, vertical = 4.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                MingText(
                                    text = "去完成",
                                    color = Color.Transparent,
                                    fontSize = 14.sp
                                )
                            }
                        }

                    }
                }
                // Dividers go only between rows, so n tasks get n - 1 dividers.
                if (index < tasks.size - 1) {
                    Divider(
                        modifier = Modifier.padding(vertical = 12.dp),
                        color = MingTheme.colors.background,
                        thickness = 1.dp
                    )
                }

            }
        }
    }





}

/**
 * The level badge tells what the level means.
 */
private fun levelClick(data: StudentGrowthCenterData) = showToast(data.child.level.info)
