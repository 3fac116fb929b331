/*
 * Builds the home tab from two sources: notice data and vision notices passed in by the caller,
 * and lists held in HomeViewModel. On every resume it re-runs the notification permission check,
 * and whenever notice changes it copies the value into the view model. Everything below the fixed
 * search bar sits in one two-column lazy grid inside a pull-to-refresh. lineItem makes most blocks
 * span both columns, so only the eye exercise cards share a row. Private composables draw each
 * block and pass taps to the caller's callbacks, several through click objects given a 500 ms
 * window.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.ChildMember
import com.callaria.mingtongxue.model.data.EyeExercise
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.ui.HomeSchoolPageState
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.Banner
import com.callaria.mingtongxue.ui.views.ChildAvatarView
import com.callaria.mingtongxue.ui.views.HomePageNoticeItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.TextVerticalBanner
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.unread
import com.callaria.mingtongxue.viewmodel.HomeViewModel

/**
 * The home tab: search bar, banners, school notices, home-school entries, growth center, flower
 * wall, eye care with its exercise videos, and suggested knowledge. Pulling down reloads the home
 * data, and onRefreshClicked reloads the notice counts held by the caller.
 */
@Composable
fun HomePage(
    notice: HomeNoticeFullData,
    visionDownNotices: List<MingMessage>,
    homeViewModel: HomeViewModel = hiltViewModel(),
    onGoSaveEyeClicked: () -> Unit,
    onGoKnowledgeDetailClicked: (KnowledgeDetail) -> Unit,
    onGoNoticeClicked: (HomeNoticeFullData, List<MingMessage>) -> Unit,
    onGoSearchClicked: () -> Unit,
    onGoHomeSchoolClicked: (HomeSchoolPageState) -> Unit,
    onGoDataClicked: () -> Unit,
    onGoPlayerClicked: (EyeExercise) -> Unit,
    onRefreshClicked: () -> Unit,
    onGoGrowthCenterClicked: (Child?) -> Unit,
    onGoPointsGiftClicked: (String?) -> Unit,
) {
    UmengPage("首页")
    // LocalContext can only be read during composition, so the context is taken here and captured
    // by the resume effect and the banner click handler.
    val context = LocalContext.current
    // Runs each time the page resumes, so a notification permission granted in the system
    // settings hides the prompt when the user comes back.
    LifecycleResumeEffect(Unit) {
        // Runs on the first resume and on every later one. With no current activity or controller,
        // the safe calls skip the status-bar change and the permission check still runs.
        App.activity?.systemUiController?.statusBarDarkContentEnabled = true
        homeViewModel.checkNotiPermission(context)
        // LifecycleResumeEffect requires its block to end with onPauseOrDispose; nothing set on
        // resume is undone on pause, so the block is empty.
        onPauseOrDispose { }
    }
    // Keyed on notice, so the view model receives it on first composition and again each time the
    // caller supplies an unequal value; an equal value does not restart the effect.
    LaunchedEffect(notice) {
        homeViewModel.putNoticeData(notice)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Kept outside PullRefresh and the grid, so it does not scroll away and is not pulled down
        // during a refresh.
        SearchBar(onGoSearchClicked)
        // The spinner follows homeLive.isLoading alone, so the caller's reload started through
        // onRefreshClicked does not keep it visible.
        PullRefresh(
            isRefreshing = homeViewModel.homeLive.isLoading.value,
            onRefresh = {
                homeViewModel.refreshHomeInfo()
                onRefreshClicked()
            }
        ) {
            // Two columns for the exercise cards; every other block spans the whole width.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
            ) {
                // Added as the first full-width item only while the flag is true, so the banner
                // moves to the top when the bar is hidden.
                if (homeViewModel.showNoticePermissionClosed) {
                    lineItem { NoticePermissionBar(homeViewModel) }
                }
                lineItem {
                    // A handler is built on each banner tap and called with the value Banner
                    // passes to its click lambda; the captured context goes in with the callbacks.
                    Banner(imgs = homeViewModel.banners, modifier = Modifier.padding(vertical = 4.dp)) {
                        BannerClickHandler(
                            homeViewModel,
                            onGoDataClicked,
                            onGoGrowthCenterClicked,
                            onGoPointsGiftClicked,
                            context
                        )(it)
                    }
                }
                lineItem { NoticeBar(notice, visionDownNotices, onGoNoticeClicked) }
                lineItem { HomeSchoolEntries(notice, onGoHomeSchoolClicked) }
                // Uses hasCertifyMyChild, not the hasCertifyChild flag that decides the parent
                // entries in HomeSchoolEntries, so the two blocks can appear independently.
                if (AppUser.hasCertifyMyChild) {
                    lineItem { GrowthCenterRow(homeViewModel.children, onGoGrowthCenterClicked) }
                }
                // Each gift becomes its own full-width row. An empty homeGifts list adds nothing
                // between the growth center and the eye care block.
                items(
                    items = homeViewModel.homeGifts,
                    span = { GridItemSpan(maxLineSpan) }
                ) { homeGift ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(4.dp)
                            .background(MingTheme.colors.backgroundLight)
                            .composed {
                                // composed gives the click-modifier object a composable scope,
                                // with this as the modifier chain so far. It sits after background
                                // and before the 12 dp padding, so what it adds covers the whole
                                // light card.
                                GiftPointsClickModifier(true, null, null, 500L, onGoPointsGiftClicked, homeGift)(this)
                            }
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_simple_gift),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // A null message still yields a row, with empty text. The weight lets long
                        // text take the space between the icons and end in an ellipsis on its
                        // second line.
                        MingText(
                            text = homeGift.message ?: "",
                            modifier = Modifier.weight(1f),
                            color = MingTheme.colors.textPrimary,
                            fontSize = 14.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = "",
                            tint = MingTheme.colors.textTertiary
                        )
                    }
                }
                lineItem { EyeCareBar(homeViewModel.jiaoxue, onGoSaveEyeClicked, onGoPlayerClicked) }
                // Eye exercises first, then the amblyopia training videos, two per row.
                val exercises = homeViewModel.yancao + homeViewModel.ruoshi
                // Keys come from lazyKey and must differ across both lists, since a lazy grid
                // rejects a repeated key. Each card gets the whole list plus its index, not the
                // item. With 3 exercises and 2 training videos there are 5 cells, and the last row
                // holds one card beside an empty cell.
                itemsIndexed(
                    items = exercises,
                    key = { _, exercise -> exercise.lazyKey }
                ) { index, _ ->
                    EyeCardItemContent(exercises, onGoPlayerClicked)(this, index)
                }
                // The two suggestion lists are shown as one, suggests1 first. There is no
                // de-duplication, so an item present in both appears twice.
                val suggests = homeViewModel.suggests1 + homeViewModel.suggests3
                // The heading is added only when there is at least one suggestion, so two empty
                // lists leave no lone title.
                if (suggests.isNotEmpty()) {
                    lineItem { SectionTitle("护眼知识") }
                }
                items(
                    items = suggests,
                    span = { GridItemSpan(maxLineSpan) }
                ) { knowledge ->
                    KnowledgeRow(knowledge, onGoKnowledgeDetailClicked)
                }
                // Keeps a 12 dp gap below the last card when the grid is scrolled to its end.
                lineItem { Spacer(modifier = Modifier.height(12.dp)) }
            }
        }
    }
}

/**
 * Adds one item spanning maxLineSpan, which is 2 under GridCells.Fixed(2), so the block takes a
 * whole row. Items have no key, so they are tracked by position.
 */
private fun LazyGridScope.lineItem(content: @Composable () -> Unit) {
    item(span = { GridItemSpan(maxLineSpan) }) { content() }
}

@Composable
private fun SearchBar(onGoSearchClicked: () -> Unit) {
    // Modifier order matters here. statusBarsPadding first pushes the bar below the status bar,
    // and the outer padding acts as a margin outside the rounded background. The click modifier
    // covers the rounded area, and the inner padding spaces the icon and hint text inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .background(MingTheme.colors.backgroundLight, shapes.medium)
            .composed { SearchClickModifier(true, null, null, 500L, onGoSearchClicked)(this) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_search_mini),
            contentDescription = "搜索",
            tint = MingTheme.colors.textTertiary
        )
        Spacer(modifier = Modifier.width(8.dp))
        MingText(text = "搜索护眼知识", color = MingTheme.colors.textTertiary, fontSize = 14.sp)
    }
}

/**
 * Shown while notifications are off: one button asks for the permission, the other hides this bar
 * until the app restarts.
 */
@Composable
private fun NoticePermissionBar(model: HomeViewModel) {
    // The outer 4 dp padding comes before the background, so the card is inset and keeps the same
    // gaps as the other home blocks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the warning text the remaining width, so the two actions at the end
        // keep their natural size and the text wraps instead.
        MingText(
            text = "通知权限未开启，将收不到孩子的到校和视力提醒",
            modifier = Modifier.weight(1f),
            color = MingTheme.colors.warning,
            fontSize = 14.sp
        )
        // Each action builds its click modifier inside composed so it can use composition. The 8
        // dp padding after it lies inside the click bounds and enlarges the tap target beyond the
        // text.
        MingText(
            text = "开启",
            modifier = Modifier
                .composed { AskNoticeClickModifier(true, null, null, 500L, model)(this) }
                .padding(8.dp),
            color = MingTheme.colors.primary,
            fontSize = 14.sp
        )
        MingText(
            text = "不再提示",
            modifier = Modifier
                .composed { IDontCareClickModifier(true, null, null, 500L, model)(this) }
                .padding(8.dp),
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )
    }
}

/**
 * The latest school message and the vision notices; a tap opens the notice page with both.
 */
@Composable
private fun NoticeBar(
    notice: HomeNoticeFullData,
    visionDownNotices: List<MingMessage>,
    onGoNoticeClicked: (HomeNoticeFullData, List<MingMessage>) -> Unit,
) {
    // Remembered in this composable, so it survives recomposition. It resets to 0 when the bar
    // leaves composition, for example when the grid scrolls far enough to dispose the item.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // firstOrNull covers both a null schoolHome and an empty list, and either case shows the
    // placeholder text below.
    val latest = notice.schoolHome?.firstOrNull()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .background(MingTheme.colors.backgroundLight)
            .clickNoRipple(time = 0L) {
                // The debounce and handler objects are created anew on each tap. Only
                // lastClickTime, remembered above, carries over between taps, while clickNoRipple
                // itself gets time = 0L.
                NoticeClickDebounce(500L, lastClickTime, NoticeClickHandler(onGoNoticeClicked, visionDownNotices), notice)()
            }
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The unread marker appears only when schoolNoticeNum is above 0; 0 or a negative
            // count shows none.
            MingText(
                text = "消息通知",
                modifier = Modifier.unread(notice.schoolNoticeNum > 0, MingTheme.colors.error),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                tint = MingTheme.colors.textTertiary
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // A fixed 24 dp height keeps the bar the same height whether it shows the latest message
        // or the placeholder.
        Row(modifier = Modifier.height(24.dp)) {
            if (latest != null) {
                HomePageNoticeItem(latest.iconId, latest.content, latest.ctime)
            } else {
                MingText(text = "暂无新消息", color = MingTheme.colors.textTertiary, fontSize = 14.sp)
            }
        }
        // With an empty list, both the spacer and the scrolling banner are left out.
        if (visionDownNotices.isNotEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            TextVerticalBanner(visionDownNotices, modifier = Modifier
                .fillMaxWidth()
                .height(24.dp))
        }
    }
}

/**
 * Teachers get the class entries, parents the entries for their children. A red dot marks entries
 * with unread items.
 */
@Composable
private fun HomeSchoolEntries(
    notice: HomeNoticeFullData,
    onGoHomeSchoolClicked: (HomeSchoolPageState) -> Unit,
) {
    // Each entry holds its state, title and unread count, in display order.
    val entries = mutableListOf<Triple<HomeSchoolPageState, String, Int>>()
    // A teacher gets five entries and a parent with a certified child gets four. A user who is
    // both gets all nine, teacher entries first.
    if (AppUser.user.isTeacher) {
        entries += Triple(HomeSchoolPageState.Kaoqin, "考勤", notice.attendanceNum)
        entries += Triple(HomeSchoolPageState.Tongzhi, "通知", notice.teacherNoticeNum)
        entries += Triple(HomeSchoolPageState.Zuoye, "作业", notice.teacherAssignmentQuestionNum)
        // These two entries have fixed counts of 0, so they never show the red dot.
        entries += Triple(HomeSchoolPageState.Hujiao, "呼叫", 0)
        entries += Triple(HomeSchoolPageState.TeacherDianping, "点评", 0)
    }
    if (AppUser.hasCertifyChild) {
        entries += Triple(HomeSchoolPageState.Qingjia, "请假", notice.leaveNoticeNum)
        entries += Triple(HomeSchoolPageState.Xiaoxi, "消息", notice.classNoticeNum)
        entries += Triple(HomeSchoolPageState.Dianping, "点评", notice.studentCommentNum)
        entries += Triple(HomeSchoolPageState.Jihua, "作业", notice.classAssignmentNoticeNum)
    }
    // A user who is neither gets no section at all, not even the title.
    if (entries.isEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(vertical = 8.dp)
    ) {
        SectionTitle("家校互通")
        // Four entries per row; a short last row keeps its entries at the start.
        entries.chunked(4).forEach { row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                row.forEach { (state, title, count) ->
                    val onClick = when (state) {
                        // Kaoqin and TeacherDianping tap through their own click objects, rebuilt
                        // on each recomposition. Every other state calls onGoHomeSchoolClicked
                        // with itself directly.
                        HomeSchoolPageState.Kaoqin -> HomeSchoolKaoqinClick(onGoHomeSchoolClicked)
                        HomeSchoolPageState.TeacherDianping -> HomeSchoolTeacherDianpingClick(onGoHomeSchoolClicked)
                        else -> { { onGoHomeSchoolClicked(state) } }
                    }
                    // Any count above 0 shows the red dot, and weight(1f) gives each entry a
                    // quarter of the row.
                    HomeSchoolEntry(homeSchoolIcon(state), title, count > 0, Modifier.weight(1f), onClick)
                }
                // Pads short rows with empty weighted cells so entries stay a quarter wide. Nine
                // entries chunk into rows of 4, 4 and 1, and the last row gets 3 spacers.
                repeat(4 - row.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * The when has no else branch, so adding a HomeSchoolPageState value stops this from compiling
 * until it has an icon. Zuoye and Jihua share one image, as do TeacherDianping and Dianping.
 */
@DrawableRes
private fun homeSchoolIcon(state: HomeSchoolPageState): Int = when (state) {
    HomeSchoolPageState.Kaoqin -> R.drawable.ic_notice_kaoqin
    HomeSchoolPageState.Tongzhi -> R.drawable.ic_notice_homeschool
    HomeSchoolPageState.Zuoye, HomeSchoolPageState.Jihua -> R.mipmap.pic_simple_zuoye
    HomeSchoolPageState.Hujiao -> R.drawable.ic_call_phone
    HomeSchoolPageState.TeacherDianping, HomeSchoolPageState.Dianping -> R.mipmap.pic_simple_dianping
    HomeSchoolPageState.Qingjia -> R.mipmap.pic_simple_qingjia
    HomeSchoolPageState.Xiaoxi -> R.mipmap.pic_simple_xiaoxi
}

/**
 * The caller's modifier, carrying the weight, is applied first, so the click area is the whole
 * cell including the vertical padding.
 */
@Composable
private fun HomeSchoolEntry(
    @DrawableRes iconId: Int,
    title: String,
    showRed: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .clickNoRipple(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(iconId),
            contentDescription = title,
            modifier = Modifier
                .size(40.dp)
                .unread(showRed, MingTheme.colors.error, isIcon = true),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.height(4.dp))
        MingText(text = title, color = MingTheme.colors.textPrimary, fontSize = 14.sp)
    }
}

/**
 * The user's own certified children; with more than four only three are shown, followed by an
 * entry that opens the growth center without a child.
 */
@Composable
private fun GrowthCenterRow(
    children: Pair<Boolean, List<ChildMember>>,
    onGoGrowthCenterClicked: (Child?) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .background(MingTheme.colors.backgroundLight)
            .padding(vertical = 8.dp)
    ) {
        SectionTitle("成长中心")
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every member in the list gets an equal-width column with its own click object.
            // Nothing here caps the count, so the list decides how many avatars share the row.
            children.second.forEach { member ->
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickNoRipple(onClick = GrowthCenterChildClick(onGoGrowthCenterClicked, member)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ChildAvatarView(
                        imageUrl = member.child.avatar,
                        size = 48.dp,
                        pointLevel = member.child.pointLevel,
                        isStar = member.child.isStar
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    MingText(
                        text = member.child.name,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // The extra entry appears when the first flag is set or when there are no children, so
            // the block never shows an empty row. With an empty list it is the only weighted child
            // and fills the row.
            if (children.first || children.second.isEmpty()) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickNoRipple(onClick = GrowthCenterNullClick(onGoGrowthCenterClicked)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_user_growth_center),
                        contentDescription = "成长中心",
                        modifier = Modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    MingText(text = "更多", color = MingTheme.colors.textPrimary, fontSize = 14.sp)
                }
            }
        }
    }
}

/**
 * The eye-care entry and, when there is one, the teaching video.
 */
@Composable
private fun EyeCareBar(
    jiaoxue: EyeExercise?,
    onGoSaveEyeClicked: () -> Unit,
    onGoPlayerClicked: (EyeExercise) -> Unit,
) {
    // Unlike in NoticeBar, the debounce object is built during composition and handed to
    // clickNoRipple, with its window state remembered here.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .background(MingTheme.colors.backgroundLight)
                .clickNoRipple(time = 0L, onClick = SaveEyeClickDebounce(500L, lastClickTime, onGoSaveEyeClicked))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            MingText(
                text = "护眼中心",
                modifier = Modifier.weight(1f),
                color = MingTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "",
                tint = MingTheme.colors.textTertiary
            )
        }
        // Without a teaching video, only the entry row and the heading remain.
        if (jiaoxue != null) {
            // As with the gift rows, the click modifier is built in composed and sits between the
            // background and the inner padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp)
                    .background(MingTheme.colors.backgroundLight)
                    .composed { GiftPlayerClickModifier(true, null, null, 500L, onGoPlayerClicked, jiaoxue)(this) }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_player_play),
                    contentDescription = "",
                    tint = MingTheme.colors.primary
                )
                Spacer(modifier = Modifier.width(8.dp))
                MingText(
                    text = jiaoxue.name,
                    modifier = Modifier.weight(1f),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The heading is the last part of this full-width item, so it sits directly above the
        // exercise cards that the grid adds next.
        SectionTitle("护眼操")
    }
}

/**
 * A tap passes the whole knowledge item to the caller. This row calls clickNoRipple with its
 * default arguments and sets no window of its own.
 */
@Composable
private fun KnowledgeRow(knowledge: KnowledgeDetail, onGoKnowledgeDetailClicked: (KnowledgeDetail) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(4.dp)
            .background(MingTheme.colors.backgroundLight)
            .clickNoRipple { onGoKnowledgeDetailClicked(knowledge) }
            .padding(12.dp)
    ) {
        MingText(
            text = knowledge.title,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(4.dp))
        MingText(
            text = knowledge.authorName,
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp
        )
    }
}

/**
 * Shared heading style for the four sections on this page that have one.
 */
@Composable
private fun SectionTitle(title: String) {
    MingText(
        text = title,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color = MingTheme.colors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
}
