/*
 * Renders the child trends screen: a row of child chips above a pager that holds one trend
 * timeline per child, and the TrendsItem row that draws one timeline entry. TrendsPage owns the
 * coroutine scope, the pager state and the chip row's list state. A chip tap calls
 * model.selectChild, then animates the pager and then the row to model.currentIndex, so both
 * follow the index the model has just set. TrendsContentPage receives the same pager state. With
 * no children it shows sample timelines from the model; otherwise it shows one pull-to-refresh
 * page per child. TrendsItem lays out each entry as a time column, a rail column with connecting
 * lines and a marker, and a card, and chooses heights, markers and colours by data.type.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.TrendsData
import com.callaria.mingtongxue.model.data.TrendsType
import com.callaria.mingtongxue.ui.pages.child.ChildItem
import com.callaria.mingtongxue.ui.pages.child.ChildItemState
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.greenLight2
import com.callaria.mingtongxue.ui.theme.orange3
import com.callaria.mingtongxue.ui.theme.purple
import com.callaria.mingtongxue.ui.theme.purple2
import com.callaria.mingtongxue.ui.theme.white
import com.callaria.mingtongxue.ui.views.CircleCircle
import com.callaria.mingtongxue.ui.views.HorizontalLine
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.VerticalLine
import com.callaria.mingtongxue.utils.dashBorder
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple

import kotlinx.coroutines.launch

/**
 * Model defaults to the Hilt-provided ChildTrendsViewModel. onAddStudentClicked is passed both to
 * the empty chip and to the add item at the end of the chip row.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrendsPage(model: ChildTrendsViewModel = hiltViewModel(), onAddStudentClicked: () -> Unit) {
    // The scope belongs to this composition, so the scroll animations started by a chip tap are
    // cancelled if the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, this runs once when TrendsPage enters composition, not on every
    // recomposition. The safe calls make it do nothing while App.activity is null.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
    }
    UmengPage("动态页")
    // The page count comes from a lambda rather than a fixed number, so it follows
    // model.children.size each time the pager reads it. With no children it is 0, and
    // TrendsContentPage then composes no pager.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0f,
    ) {
        model.children.size
    }
    // Box draws its children in order, so the background image is drawn first and the content
    // column is drawn over it.
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The image fills the width and is pinned to the top centre, so it sits behind the status
        // bar area and the chip row.
        AsyncImage(model = R.drawable.pic_eclipse_green, contentDescription = "背景", modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter))
        // animateContentSize animates this column whenever its measured size changes, instead of
        // letting it jump.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // statusBarsPadding moves only the chip header below the status bar; the image behind
            // it still starts at the top edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                // Created outside the empty/non-empty branch, so the same remembered state is used
                // whenever the row is shown. The chip click handler captures it to scroll the row.
                val listState = rememberLazyListState()
                // With no children, a single ChildItem in its empty state replaces the row and
                // calls onAddStudentClicked when tapped.
                if (model.children.isEmpty()) {
                    val childItemState = ChildItemState.ItemEmpty
                    // Remembered with onAddStudentClicked as the key, so ChildItem receives the
                    // same lambda instance on each recomposition until the callback itself
                    // changes.
                    val onClick = remember(onAddStudentClicked) {
                        {
                            onAddStudentClicked()
                        }
                    }
                    ChildItem(
                        itemState = childItemState,
                        onClick = onClick,
                    )
                } else {
                    // The 6dp horizontal padding insets the whole chip row from the screen edges;
                    // chips keep their own spacing.
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp),
                        state = listState,
                    ) {
                        // A chip is marked selected when its child id equals the current child's
                        // id. When model.currentChild is null the right-hand side is null, so no
                        // chip with a non-null id is selected.
                        itemsIndexed(model.children) { _, chd ->
                            ChildItem(
                                name = chd.child.name,
                                avatar = chd.child.avatar,
                                isStar = chd.child.isStar,
                                level = chd.child.pointLevel,
                                childLevel = chd.child.level,
                                isSelected = chd.child.id == model.currentChild?.child?.id,
                                onClick = {
                                    coroutineScope.launch {
                                        // currentIndex is set before either scroll starts, so the
                                        // selection can change while the animations run.
                                        // animateScrollToPage suspends, so the row scrolls only
                                        // after the pager animation ends. If two children compare
                                        // equal, indexOf returns the first one's index.
                                        model.selectChild(model.children.indexOf(chd))
                                        // An offset fraction of 0f brings the target page fully
                                        // into view, not part-way.
                                        pagerState.animateScrollToPage(
                                            model.currentIndex,
                                            0f,
                                        )
                                        // Brings the chip at currentIndex into view at the start
                                        // of the row. It uses the same index as the pager because
                                        // of the item order described below.
                                        listState.animateScrollToItem(model.currentIndex)
                                    }
                                },
                            )
                        }
                        // The add placeholder comes after every child, so a child's index in the
                        // row equals its pager page. The row scroll to currentIndex depends on this.
                        // An item placed before the children would shift every index by one.
                        item {
                            // AddItemContent returns a function that takes the lazy item scope,
                            // and it is called here straight away with this item's scope.
                            AddItemContent(onAddStudentClicked)(this)
                        }
                    }
                }
            }
            // Receives the pager state created above, so chip taps in the header can drive the
            // pager inside the content area.
            TrendsContentPage(model, pagerState)
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TrendsContentPage(model: ChildTrendsViewModel, state: PagerState) {
    // The themed background is painted over the content area only, so the green image stays
    // visible behind the header alone.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The empty case mirrors the empty chip above. It shows a notice and two groups of sample
        // entries from the model inside one vertically scrolling column.
        if (model.children.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The Box lets the ic_simple_data icon be drawn on top of the notice and the first
                // sample group without taking part in their layout.
                Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                    Column(modifier = Modifier) {
                        // Outer padding gives a 12dp side margin, 12dp above and 6dp below. The
                        // dashed border is drawn inside that margin, and the last 12dp padding
                        // keeps the icon and text off the border.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 12.dp)
                                .padding(top = 12.dp, bottom = 6.dp)
                                .dashBorder(1.dp, MingTheme.colors.textTertiary, 4.dp)
                                .padding(12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The empty content description marks the icon as decorative. Its tint
                            // matches the dashed border colour.
                            Icon(
                                painterResource(id = R.drawable.ic_warning_logout),
                                "",
                                modifier = Modifier.size(18.dp),
                                tint = MingTheme.colors.textTertiary
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // The notice text comes from model.getEmptyChildText rather than a
                            // fixed string.
                            MingText(text = model.getEmptyChildText(), color = MingTheme.colors.textPrimary, fontSize = 16.sp)
                        }
                        // hasTop is false only for the first entry, so the rail starts at that
                        // entry's marker. hasBottom is always true, so the last entry of this
                        // group still connects down into the second group.
                        model.getFirstEmptyDatas().forEachIndexed { index, it ->
                            TrendsItem(
                                data = it,
                                showNotiIcon = true,
                                hasTop = index != 0,
                                hasBottom = true,
                                onNotiClicked = {},
                            )
                        }
                    }
                    // Aligned to the Box's top-end corner and moved inward by padding of 43dp from
                    // the right and 142dp from the top, so it overlaps the sample timeline.
                    // Color.Unspecified keeps the drawable's own colours.
                    Icon(
                        painterResource(id = R.drawable.ic_simple_data),
                        "",
                        tint = Color.Unspecified,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(end = 43.dp, top = 142.dp),
                    )
                }
                // Every entry here has a line above it, which continues the rail from the first
                // group. Only the entry at lastIndex has no line below. With three entries,
                // indices 0 and 1 draw a bottom line and index 2 ends the rail.
                model.getSecondEmptyDatas().forEachIndexed { index, it ->
                    TrendsItem(
                        data = it,
                        showNotiIcon = true,
                        hasTop = true,
                        hasBottom = index != model.getSecondEmptyDatas().lastIndex,
                        onNotiClicked = {},
                    )
                }
                // Leaves 6dp below the final sample card, to match the 6dp vertical padding each
                // card already has.
                Spacer(modifier = Modifier.height(6.dp))
            }
        } else {
            // User swiping is disabled, so a page changes only through a tap in the child row.
            // This keeps the pager and the selected chip in step, because both move from the same
            // currentIndex.
            HorizontalPager(state = state, pageSpacing = 12.dp, userScrollEnabled = false) { page ->
                val child = model.children[page]
                // Keyed on Unit, so ensureTrendsLoaded runs once each time this page's content
                // enters composition, not on each recomposition of the page.
                LaunchedEffect(Unit) {
                    ensureTrendsLoaded(child)
                }
                // The refresh indicator follows child.isRefreshing. A pull calls child.refresh, so
                // each page refreshes only its own child.
                PullRefresh(
                    modifier = Modifier
                        .fillMaxSize(),
                    refreshing = child.isRefreshing,
                    onRefresh = {
                        child.refresh()
                    },
                ) {
                    // Wrapped in a Box so TrendDetailContent is composed as the single content of
                    // PullRefresh.
                    Box { TrendDetailContent(child) }
                }
            }
        }
    }
}

/**
 * Draws one timeline entry. hasTop and hasBottom decide whether rail lines join this entry to the
 * ones above and below. showNotiIcon and onNotiClicked apply only to the ArriveClass card layout;
 * the other types ignore them.
 */
@Composable
fun TrendsItem(
    data: TrendsData,
    showNotiIcon: Boolean,
    hasTop: Boolean,
    hasBottom: Boolean,
    onNotiClicked: () -> Unit,
) {
    // Extra height added above or below a StaticTimelines divider when its bigTopSpace or
    // bigBottomSpace flag applies.
    val bigSpace = 28.dp
    // Fixed distance from the top of the row to the time text and the marker in the tall default
    // layout, so the two line up.
    val bigLine = 19.dp
    // Height of the line segment above the marker for the ArriveClass types.
    val smallLine = 16.dp
    // Row height and card background depend on the trend type
    val (height, bg) = when (data.type) {
        // Starts at 48dp and adds 28dp for each applied flag. With hasTop and bigTopSpace true and
        // hasBottom false, the row is 48 + 28 = 76dp; with both sides applied it is 104dp. The
        // card stays transparent so the divider looks like it sits on the page.
        TrendsType.StaticTimelines -> {
            var height = 48.dp
            if (hasTop && data.bigTopSpace) height += bigSpace
            if (hasBottom && data.bigBottomSpace) height += bigSpace
            height to Color.Transparent
        }
        // NearWork, LeaveClass and Empty get a fixed 62dp white card. Every other type, the three
        // ArriveClass types included, falls to the 90dp white card in the else branch.
        TrendsType.NearWork -> 62.dp to white
        TrendsType.LeaveClass -> 62.dp to white
        TrendsType.Empty -> 62.dp to white
        else -> 90.dp to white
    }
    // The row's height is fixed to the value chosen above, so the weighted spacers and lines
    // inside each column share whatever space their fixed parts leave.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .height(height),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The time column is 48dp wide, the 42dp rail width plus 6dp, so the time text has room to
        // the left of the rail.
        Column(modifier = Modifier.width(42.dp + 6.dp)) {
            when (data.type) {
                // Equal weighted spacers above and below centre the time text vertically in the
                // 62dp row.
                TrendsType.NearWork, TrendsType.LeaveClass, TrendsType.Empty -> {
                    Spacer(modifier = Modifier.weight(1f))
                    MingText(text = data.ctime, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
                    Spacer(modifier = Modifier.weight(1f))
                }
                // The 28dp spacers here copy the extra space added to the row height. That keeps
                // the time text centred in the 48dp core band, level with the rail's circle and
                // the divider title.
                TrendsType.StaticTimelines -> {
                    if (hasTop && data.bigTopSpace) {
                        Spacer(modifier = Modifier.height(bigSpace))
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    MingText(text = data.ctime, color = MingTheme.colors.textTertiary, fontSize = 16.sp)
                    Spacer(modifier = Modifier.weight(1f))
                    if (hasBottom && data.bigBottomSpace) {
                        Spacer(modifier = Modifier.height(bigSpace))
                    }
                }
                else -> {
                    // The time text starts bigLine below the top instead of being centred, so it
                    // sits beside the marker, which the rail places after a line of the same
                    // height.
                    Spacer(modifier = Modifier.height(bigLine))
                    MingText(text = data.ctime, color = MingTheme.colors.textPrimary, fontSize = 16.sp)
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
        // The rail column centres its lines and marker horizontally in 42dp. Each segment above a
        // marker passes beforeThisTime to VerticalLine, and each segment below passes
        // beforeNextTime.
        Column(
            modifier = Modifier.width(42.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (data.type) {
                // The top segment has the fixed smallLine height, so the ic_at_class icon sits
                // near the top of the 90dp row. The segment or spacer below takes the remaining
                // height.
                TrendsType.ArriveClassMorning, TrendsType.ArriveClassAfternoon, TrendsType.ArriveClassNight -> {
                    if (hasTop) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .height(smallLine)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeThisTime,
                        )
                    } else {
                        // A spacer of the same height keeps the icon at the same position when
                        // there is no entry above.
                        Spacer(modifier = Modifier.height(smallLine))
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_at_class),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                    if (hasBottom) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeNextTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                // Weighted segments above and below centre the icon vertically in the 62dp row.
                TrendsType.LeaveClass -> {
                    if (hasTop) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeThisTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_at_class),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                    if (hasBottom) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeNextTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                // When both hasTop and bigTopSpace hold, a fixed 28dp segment is stacked above the
                // weighted one. The line then crosses the extra space counted in the row height,
                // and the circle stays centred in the 48dp band.
                TrendsType.StaticTimelines -> {
                    if (hasTop) {
                        if (data.bigTopSpace) {
                            VerticalLine(
                                color = MingTheme.colors.dividerDark,
                                modifier = Modifier
                                    .height(bigSpace)
                                    .width(2.dp),
                                showDashedBorder = false,
                                startBefore = data.beforeThisTime,
                            )
                        }
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeThisTime,
                        )
                    } else {
                        // With no entry above, no bigSpace is added to the row height, so one
                        // weighted spacer is enough to keep the circle centred.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // A smaller marker in tertiary colours than the 9dp/7dp markers used by the
                    // other types, so it reads as a divider rather than an event.
                    CircleCircle(
                        small = 5.dp,
                        big = 3.dp,
                        color = MingTheme.colors.textTertiary,
                        bg = MingTheme.colors.dividerDark,
                    )
                    // The bottom mirrors the top: a weighted segment, then a fixed 28dp segment
                    // when bigBottomSpace applies.
                    if (hasBottom) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeNextTime,
                        )
                        if (data.bigBottomSpace) {
                            VerticalLine(
                                color = MingTheme.colors.dividerDark,
                                modifier = Modifier
                                    .height(bigSpace)
                                    .width(2.dp),
                                showDashedBorder = false,
                                startBefore = data.beforeNextTime,
                            )
                        }
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                // Same centred layout as LeaveClass, but with a circle marker instead of the class
                // icon.
                TrendsType.NearWork -> {
                    if (hasTop) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeThisTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    // The warning colour matches the NearWork card title drawn further below.
                    CircleCircle(
                        small = 9.dp,
                        big = 7.dp,
                        color = MingTheme.colors.warning,
                        bg = orange3,
                    )
                    if (hasBottom) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeNextTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                // The purple marker matches the purple Empty card title.
                TrendsType.Empty -> {
                    if (hasTop) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeThisTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    CircleCircle(
                        small = 9.dp,
                        big = 7.dp,
                        color = purple,
                        bg = purple2,
                    )
                    if (hasBottom) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeNextTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                else -> {
                    // Fixed bigLine segments above the marker line it up with the time text in the
                    // tall layout. The spacer used when there is no entry above has the same
                    // height, so the marker does not move.
                    if (hasTop) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .height(bigLine)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeThisTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.height(bigLine))
                    }
                    // Marker in the theme's primary colour on greenLight2, used by all types not
                    // handled above.
                    CircleCircle(
                        small = 9.dp,
                        big = 7.dp,
                        color = MingTheme.colors.primary,
                        bg = greenLight2,
                    )
                    if (hasBottom) {
                        VerticalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .width(2.dp),
                            showDashedBorder = false,
                            startBefore = data.beforeNextTime,
                        )
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
        // The vertical padding comes before background, so the colour fills only the inner area.
        // That leaves a 6dp gap at the top and bottom, 12dp between consecutive cards.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(vertical = 6.dp)
                .background(bg)
        ) {
            when (data.type) {
                // The title row sits at the top of the card and the content is pushed to the
                // bottom by the weighted spacer between them.
                TrendsType.ArriveClassMorning, TrendsType.ArriveClassAfternoon, TrendsType.ArriveClassNight -> {
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            MingText(text = data.title, color = MingTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                            Spacer(modifier = Modifier.weight(1f))
                            // The icon shows the enabled or disabled drawable depending on
                            // data.checked. A tap calls onNotiClicked, and clickNoRipple is given
                            // a time of 500L.
                            if (showNotiIcon) {
                                Icon(
                                    painter = painterResource(id = if (data.checked) R.drawable.ic_noti_enable else R.drawable.ic_noti_disable),
                                    contentDescription = "",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .clickNoRipple(time = 500L) {
                                            onNotiClicked()
                                        }
                                )
                            }
                        }
                        // Takes up the free height, so the content text lands at the bottom of the
                        // padded card.
                        Spacer(modifier = Modifier.weight(1f))
                        // When content is null nothing is drawn and the card shows only its title
                        // row.
                        data.content?.let { MingText(text = it, color = MingTheme.colors.textPrimary, fontSize = 16.sp) }
                    }
                }
                // Title and content share one centred row; the weighted spacer pushes the content
                // text to the right end.
                TrendsType.NearWork -> {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        MingText(text = data.title, color = MingTheme.colors.warning, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(modifier = Modifier.weight(1f))
                        data.content?.let { MingText(text = it, color = MingTheme.colors.textPrimary, fontSize = 16.sp) }
                    }
                }
                // The spacers copy the 28dp the row height added, so the divider row takes exactly
                // the remaining band and stays level with the rail's circle.
                TrendsType.StaticTimelines -> {
                    if (hasTop && data.bigTopSpace) Spacer(modifier = Modifier.height(bigSpace))
                    Row(
                        modifier = Modifier.weight(1f),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // Both lines have weight 1, so they split the space left by the title
                        // equally and keep the title centred horizontally.
                        HorizontalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .height(1.dp),
                        )
                        MingText(
                            text = data.title,
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp,
                            modifier = Modifier.padding(horizontal = 8.dp)
                        )
                        HorizontalLine(
                            color = MingTheme.colors.dividerDark,
                            modifier = Modifier
                                .weight(1f)
                                .height(1.dp),
                        )
                    }
                    if (hasBottom && data.bigBottomSpace) Spacer(modifier = Modifier.height(bigSpace))
                }
                // LeaveClass shows only its title, vertically centred in the card.
                TrendsType.LeaveClass -> {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        MingText(text = data.title, color = MingTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                // Like LeaveClass, but the title is purple to match the Empty marker.
                TrendsType.Empty -> {
                    Row(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        MingText(text = data.title, color = purple, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                else -> {
                    // Same title-top, content-bottom layout as the ArriveClass card, but without
                    // the notification icon.
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(12.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        MingText(text = data.title, color = MingTheme.colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(modifier = Modifier.weight(1f))
                        data.content?.let { MingText(text = it, color = MingTheme.colors.textPrimary, fontSize = 16.sp) }
                    }
                }
            }
        }
    }
}
