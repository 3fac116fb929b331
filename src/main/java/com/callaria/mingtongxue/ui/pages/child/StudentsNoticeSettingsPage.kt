/*
 * Builds the message-notification settings screen: a coloured header band holding a back bar and a
 * horizontal row of child tabs, above a panel with a pager that shows one notification-settings
 * page per child. StudentsNoticeSettingsPage sets up the status bar and the layered background,
 * then hands the view model and callbacks to Content. Content waits until the child list has
 * loaded, then passes the same pagerState to the tab items and to the pager. ChildItem draws one
 * tab in one of three states. For a selected child it paints the tab plus two concave corner
 * fillets in the panel colour, so the tab appears to merge into the panel below.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.ChildLevel
import com.callaria.mingtongxue.model.data.growthCenter.Rank
import com.callaria.mingtongxue.ui.pages.home.RedCountPoint
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.ChildAvatarView
import com.callaria.mingtongxue.ui.views.EmptyImage
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.PureBackTopBar
import com.callaria.mingtongxue.ui.views.WithEmptyImage
import com.callaria.mingtongxue.utils.UmengPage
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.littleString
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.StudentNoticeSettingViewModel

/**
 * Entry composable of the screen. onAddStudentClicked and onVisionNoticeChanged are only forwarded
 * to Content; onBackClicked goes to the top bar.
 */
@Composable
fun StudentsNoticeSettingsPage(viewModel: StudentNoticeSettingViewModel = hiltViewModel(),
                               onBackClicked: () -> Unit,
                               onAddStudentClicked: () -> Unit,
                               onVisionNoticeChanged: () -> Unit
) {
    // Keyed on Unit, so this runs once when the page enters composition and not on recomposition;
    // if App.activity is null, the status-bar change is skipped.
    LaunchedEffect(Unit) {
        App.activity?.systemUiController?.statusBarDarkContentEnabled = false
    }
    UmengPage("消息通知设置页")
    // The 200dp primary-coloured Spacer is drawn first and the Column on top of it. The
    // transparent top bar and the tab row therefore sit on the coloured band, while the lower
    // panel paints its own background over the rest of the band.
    Box(Modifier, Alignment.TopStart) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(200.dp)
                .background(color = MingTheme.colors.primary)
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PureBackTopBar(
                title = "消息通知",
                textColor = MingTheme.colors.onButton,
                backgroundColor = Color.Transparent,
                onBackClicked = onBackClicked
            )
            // Content fills the space left under the top bar.
            Content(viewModel, onAddStudentClicked, onVisionNoticeChanged)
        }
    }

}

/**
 * Shows the tab row and the per-child pager once AppUser.childMembersLoaded is true; before that
 * it shows only a plain background fill, so neither the empty image nor an empty pager appears.
 */
@Composable
private fun Content(viewModel: StudentNoticeSettingViewModel, onAddStudentClicked: () -> Unit, onVisionNoticeChanged: () -> Unit) {
    if (AppUser.childMembersLoaded) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val listState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()
            // The page count is read through a lambda, so the pager picks up the current size of
            // viewModel.children rather than a size frozen at the first composition.
            val pagerState = rememberPagerState { viewModel.children.size }
            Spacer(modifier = Modifier.height(4.dp))
            //头部孩子列表
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp),
                state = listState,
            ) {
                // The whole list and each index go to ItemsIndexedItem, together with pagerState,
                // coroutineScope and listState, so each tab item can reach the shared pager and
                // row state.
                val children = viewModel.children
                itemsIndexed(children) { index, _ ->
                    ItemsIndexedItem(children, pagerState, coroutineScope, listState)(this, index)
                }
            }

            //头部下面的消息通知设置
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, true)
                    .background(MingTheme.colors.background)
            ) {
                // Inside the panel, WithEmptyImage receives whether the child list is empty and
                // the settings empty image, with the pager as its content.
                if (AppUser.childMembersLoaded) {
                    WithEmptyImage(
                        isEmpty = viewModel.children.isEmpty(),
                        emptyImage = EmptyImage.EmptyShezhi
                    ) {
                        // userScrollEnabled is false, so the user cannot swipe between children;
                        // the page changes only through calls on pagerState. pageSpacing keeps
                        // 12dp between neighbouring pages while one scrolls into view.
                        HorizontalPager(
                            pagerState,
                            pageSpacing = 12.dp,
                            userScrollEnabled = false
                        ) {
                            // it is the page index; ChildNoticePagerPage gets it with the view
                            // model to show that child's settings.
                            ChildNoticePagerPage(it, viewModel, onVisionNoticeChanged)
                        }
                    }
                }
            }
        }
    } else {
        // Fills the area below the header with the panel colour while the children are not yet
        // loaded.
        Spacer(modifier = Modifier
            .fillMaxSize()
            .background(MingTheme.colors.background))
    }
}

/**
 * Draws one header tab. The default width is evaluated from the earlier parameters: a name longer
 * than three characters plus a level icon gives 146dp, otherwise 122dp. The outer box adds radius
 * on each side and radius below, so with the defaults a child tab is 6+122+6 = 134dp wide and 44+6
 * = 50dp tall.
 */
@Composable
fun ChildItem(
    name: String = "",
    avatar: Any? = null,
    isStar: Boolean = false,
    level: Rank? = null,
    childLevel: ChildLevel? = null,
    isSelected: Boolean = false,
    width: Dp = if (name.length > 3 && childLevel?.resId != null) 146.dp else 122.dp,
    height: Dp = 44.dp,
    radius: Dp = 6.dp,
    unreadCount: Int = 0,
    selectColor: Color = MingTheme.colors.textPrimary,
    unSelectColor: Color = MingTheme.colors.textPrimary,
    selectBackgroundColor: Color = MingTheme.colors.background,
    itemState: ChildItemState = ChildItemState.ItemChild,
    onClick: () -> Unit
) {
    // Add state: a box of height + radius (50dp by default), inset by radius on both sides,
    // holding only the add icon tinted with unSelectColor.
    if (itemState == ChildItemState.ItemAdd) {
        Box(
            modifier = Modifier
                .size(height + radius)
                .padding(horizontal = radius)
                .clickNoRipple(time = 500, onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painterResource(id = R.drawable.ic_add_student),
                contentDescription = "绑定孩子",
                tint = unSelectColor
            )
        }
    } else if (itemState == ChildItemState.ItemEmpty) {
        // Empty state: a full-width row of the same 50dp height. The weighted Spacer pushes the
        // icon-and-label button to the end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(height + radius)
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .clickNoRipple(time = 500, onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(Modifier.weight(1f))
            // The first vertical padding is applied before the background, so the button colour is
            // 6dp shorter than the row at top and bottom; the horizontal padding after the
            // background insets the icon and text inside the colour.
            Row(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(vertical = 6.dp)
                    .background(MingTheme.colors.button)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_add_student),
                    contentDescription = "绑定孩子",
                    modifier = Modifier.size(18.dp),
                    tint = MingTheme.colors.onButton
                )
                Spacer(modifier = Modifier.width(4.dp))
                MingText(
                    text = "绑定孩子",
                    color = MingTheme.colors.onButton,
                    fontSize = 14.sp,
                )
            }
        }
    } else if (itemState == ChildItemState.ItemChild) {
        // Child state: two layers share this box. The Column below draws the tab shape, and the
        // Row further down is centred over it with the avatar, name and level.
        Box(
            modifier = Modifier
                .size(width = 2*radius + width, height = height + radius)
                .clickNoRipple(time = 500, onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // Upper part of the tab. It is inset by radius on each side and takes all height
                // except the bottom radius strip. When selected it is filled with
                // selectBackgroundColor with rounded top corners; otherwise it is transparent.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = radius)
                        .background(
                            if (isSelected) {
                                selectBackgroundColor
                            } else {
                                Color.Transparent
                            }, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                        )
                )
                // Bottom strip of height radius spanning the full width, including the two
                // radius-wide margins the upper part leaves free. The fillets and the middle fill
                // are drawn here only for the selected tab.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(radius),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (isSelected) {
                        Row(verticalAlignment = Alignment.Top) {
                            // Concave corner joining the selected tab to the area on its left
                            Canvas(modifier = Modifier
                                .fillMaxHeight()
                                .width(radius)) {
                                // The canvas is radius by radius (its width is set to radius and
                                // its height fills the radius-high strip), so using size.height
                                // for both sides gives the same square.
                                val width = size.height
                                val height = size.height
                                // Triangle below the diagonal from the top-right corner to the
                                // bottom-left corner, which covers the bottom-right half of the
                                // square.
                                val outerPath = Path().apply {
                                    moveTo(width, 0f)
                                    lineTo(0f, height)
                                    lineTo(width, height)
                                    close()
                                }
                                // Quarter arc of a circle with radius width centred on the
                                // top-left corner, running clockwise from (width, 0) to (0,
                                // height) and bulging toward the bottom-right corner.
                                val innerPath = Path().apply {
                                    arcTo(
                                        rect = Rect(
                                            -width,
                                            -height,
                                            width,
                                            height,
                                        ),
                                        startAngleDegrees = 0f,
                                        sweepAngleDegrees = 90f,
                                        forceMoveTo = true
                                    )
                                }
                                // Subtracting the arc region from the triangle leaves only the
                                // area between the arc and the bottom-right corner. This is the
                                // concave fillet that flares the tab's left edge outward into the
                                // strip.
                                val finalPath = Path().apply {
                                    op(outerPath, innerPath, PathOperation.Difference)
                                }
                                drawPath(
                                    path = finalPath,
                                    color = selectBackgroundColor
                                )
                            }
                            // Fills the strip between the two fillets under the upper part, so the
                            // selected tab reaches the bottom edge of the box without a gap.
                            Spacer(
                                Modifier
                                    .fillMaxHeight()
                                    .weight(1f)
                                    .background(selectBackgroundColor)
                            )
                            // Concave corner joining the selected tab to the area on its right
                            Canvas(modifier = Modifier
                                .fillMaxHeight()
                                .width(radius)) {
                                // The same square as the left fillet, mirrored.
                                val width = size.height
                                val height = size.height
                                // Triangle covering the bottom-left half of the square, from the
                                // top-left corner down to the bottom edge.
                                val outerPath = Path().apply {
                                    moveTo(0f, 0f)
                                    lineTo(0f, height)
                                    lineTo(width, height)
                                    close()
                                }
                                // Quarter arc of a circle with radius width centred on the
                                // top-right corner (width, 0), running from 90° at (width, height)
                                // to 180° at (0, 0) and bulging toward the bottom-left corner.
                                val innerPath = Path().apply {
                                    arcTo(
                                        rect = Rect(
                                            0f,
                                            -height,
                                            2 * width,
                                            height,
                                        ),
                                        startAngleDegrees = 90f,
                                        sweepAngleDegrees = 90f,
                                        forceMoveTo = true
                                    )
                                }
                                // The difference keeps the area between the arc and the
                                // bottom-left corner, which flares the tab's right edge outward.
                                val finalPath = Path().apply {
                                    op(outerPath, innerPath, PathOperation.Difference)
                                }
                                drawPath(
                                    path = finalPath,
                                    color = selectBackgroundColor
                                )
                            }
                        }
                    }
                }
            }
            // Centred over the whole box height, bottom strip included. The content is inset by
            // radius plus 10dp on each side.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = radius)
                    .align(Alignment.Center)
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // 28dp avatar with the rank point and star flag drawn by ChildAvatarView.
                ChildAvatarView(
                    imageUrl =  avatar,
                    size = 28.dp,
                    pointLevel = level,
                    isStar = isStar,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A name longer than three characters takes the remaining width via weight and is
                // cut with an ellipsis. This matches the wider 146dp default given to such names
                // when a level icon is present. Shorter names keep their natural width.
                if (name.length > 3) {
                    MingText(
                        text = name,
                        modifier = Modifier.weight(1f, true),
                        color = if (isSelected) {
                            selectColor
                        } else {
                            unSelectColor
                        },
                        fontSize = 16.sp,
                        fontWeight = if (isSelected) {
                            FontWeight.SemiBold
                        } else {
                            FontWeight.Normal
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                } else {
                    MingText(
                        text = name,
                        color = if (isSelected) {
                            selectColor
                        } else {
                            unSelectColor
                        },
                        fontSize = 16.sp,
                        fontWeight = if (isSelected) {
                            FontWeight.SemiBold
                        } else {
                            FontWeight.Normal
                        },
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                //孩子等级
                childLevel?.resId?.let {
                    // The level icon has its own click handler, and clickNoRipple is called with
                    // time = 500 here as on the tab itself. Tapping the icon shows the level's
                    // info text through childLevelClick.
                    Spacer(modifier = Modifier.width(4.dp))
                    AsyncImage(
                        model = it,
                        contentDescription = "等级",
                        modifier = Modifier.clickNoRipple(time = 500, onClick = {
                            childLevelClick(childLevel)
                        })
                    )
                }
            }
            //右上角
            if (unreadCount > 0) {
                // Shown only for a positive count. It is aligned to the top end and padded by
                // radius, so the badge sits on the tab's top corner rather than over the right
                // fillet margin.
                RedCountPoint(
                    littleString(unreadCount),
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = radius),
                    10.sp,
                    MingTheme.colors.badge
                )
            }
        }
    }
}

/**
 * A child tab with only a name, an avatar and the selection.
 */
@Composable
fun ChildItem2(name: String, avatar: Any?, isSelected: Boolean, onClick: () -> Unit) =
    ChildItem(name = name, avatar = avatar, isSelected = isSelected, onClick = onClick)

/**
 * The level badge tells what the level means.
 */
private fun childLevelClick(childLevel: ChildLevel) = showToast(childLevel.info)
