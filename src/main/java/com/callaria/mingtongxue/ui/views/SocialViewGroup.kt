/*
 * Building blocks for social pages: the height of the pinned comment bar, a knowledge article
 * card, a spinner row for paged lists, and a share sheet with four targets. The card and the sheet
 * keep no data of their own. Every tap goes back through the callbacks given, with the card's
 * collect area and its body wired to separate handlers. The share sheet keeps one remembered
 * last-click time, which all four target handlers receive.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Height in dp of the comment bar pinned under social detail pages; lists pad their bottom by it.
 */
const val commentBarHeight = 56

/**
 * The default for onCollect, so a card given no collect handler still has a collect area, and
 * tapping it does nothing.
 */
private object CollectionKnowledgeItemEmptyAction : () -> Unit {
    /**
     * A no-op that can be passed wherever a () -> Unit is required.
     */
    override fun invoke() {}
}

/**
 * A knowledge article card: title (with a tag when recommended), summary and cover picture, then
 * author, publish time, view count and collect count. A tap on the collect count runs onCollect,
 * a tap anywhere else onClick.
 */
@Composable
fun CollectionKnowledgeItem(
    title: String,
    content: String,
    views: String,
    imgUrl: String,
    dataPublish: String,
    like: String,
    userName: String,
    userAvatar: Any?,
    recommends: Boolean = false,
    shape: Shape = shapes.medium,
    onCollect: () -> Unit = CollectionKnowledgeItemEmptyAction,
    onClick: () -> Unit,
) {
    // The outer padding is a margin around the card; the last padding insets the content.
    Column(
        modifier = CollectionKnowledgeItemClickable(true, null, null, 500, onClick)(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp)
                .padding(vertical = 6.dp)
                .clip(shape)
        )
            .background(MingTheme.colors.backgroundLight, shape)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top row: the text column takes all the width the cover leaves, keeping a 12dp gap before
        // the cover.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets this column shrink to fit, so long text cannot push the cover out of
            // the row.
            Column(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // The tag and the title share one line, and the tag takes its room before the
                // title.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The tag is shown only for recommended articles.
                    if (recommends) {
                        // The padding before the background leaves a 4dp gap outside the tag, and
                        // the second padding is the inset inside the tinted pill.
                        MingText(
                            text = "推荐",
                            modifier = Modifier
                                .padding(end = 4.dp)
                                .background(MingTheme.colors.primary, shapes.small)
                                .padding(horizontal = 4.dp, vertical = 1.dp),
                            color = MingTheme.colors.onButton,
                            fontSize = 10.sp
                        )
                    }
                    // The title is cut to one line with an ellipsis.
                    MingText(
                        text = title,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The summary is limited to two lines, with an ellipsis, 4dp below the title.
                MingText(
                    text = content,
                    modifier = Modifier.padding(top = 4.dp),
                    color = MingTheme.colors.textSecondary,
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // Articles without a cover give the text the whole width.
            if (imgUrl.isNotBlank()) {
                // The cover is loaded from imgUrl.toSmallPicUrl() rather than from imgUrl itself,
                // and cropped into a fixed 80 by 60 dp frame with 6dp corners.
                AsyncImage(
                    model = imgUrl.toSmallPicUrl(),
                    contentDescription = title,
                    modifier = Modifier
                        .size(80.dp, 60.dp)
                        .clip(RoundedCornerShape(6.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // Meta row: avatar, name and date sit at the start, and views and collect count are pushed
        // to the end by the spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // An 18dp avatar built from userAvatar as given.
            AvatarViewNoClick(userAvatar, 18.dp)
            // weight with fill = false lets a long name shrink and ellipsize instead of crowding
            // out the date and counts, while a short name takes only its own width.
            MingText(
                text = userName,
                modifier = Modifier
                    .padding(start = 4.dp, end = 8.dp)
                    .weight(1f, fill = false),
                color = MingTheme.colors.textTertiary,
                fontSize = 11.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The date is shown as given, on one line.
            MingText(text = dataPublish, color = MingTheme.colors.textTertiary, fontSize = 11.sp, maxLines = 1)
            // Takes all the remaining width, so the view and collect counts sit at the end of the
            // row.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_eye_open),
                contentDescription = "浏览",
                modifier = Modifier.size(14.dp),
                tint = MingTheme.colors.textTertiary
            )
            // views is shown as given, and 10dp after it separates it from the collect area.
            MingText(
                text = views,
                modifier = Modifier.padding(start = 2.dp, end = 10.dp),
                color = MingTheme.colors.textTertiary,
                fontSize = 11.sp
            )
            // The star and the count form one tap target, wired to onCollect.
            Row(
                modifier = Modifier.clickNoRipple(onClick = onCollect),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_star_fill),
                    contentDescription = "收藏",
                    modifier = Modifier.size(14.dp),
                    tint = MingTheme.colors.yellow
                )
                // like is shown as given, with no count formatting here.
                MingText(
                    text = like,
                    modifier = Modifier.padding(start = 2.dp),
                    color = MingTheme.colors.textTertiary,
                    fontSize = 11.sp
                )
            }
        }
    }
}

/**
 * The loading row at the end of a list while the next page loads: a 24dp spinner with 4dp above
 * and below.
 */
@Composable
fun MoreLoading(modifier: Modifier = Modifier) {
    // Only the vertical 4dp padding has an effect, and the spinner is centred across the full
    // width.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A 24dp spinner with a 3dp stroke in the primary color.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = MingTheme.colors.primary,
            strokeWidth = 3.dp,
        )
    }
}

/**
 * The share sheet: a title over the four share targets. Taps closer than 500 ms to the last
 * accepted one are dropped, so one share runs per tap.
 */
@Composable
fun ShareBar(
    title: String,
    onWechatClicked: () -> Unit,
    onQQClicked: () -> Unit,
    onFriendCircleClicked: () -> Unit,
    onQZoneClicked: () -> Unit,
) {
    // Remembered for the life of the sheet and handed to all four wrappers, so they work from one
    // shared last-click time rather than one each.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    // Only the top corners are rounded. The background is drawn before navigationBarsPadding, so
    // the sheet color reaches under the system bar while its content stays above it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MingTheme.colors.backgroundLight,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .navigationBarsPadding()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title sits above the targets in the secondary text color.
        MingText(
            text = title,
            modifier = Modifier.padding(vertical = 4.dp),
            color = MingTheme.colors.textSecondary,
            fontSize = 16.sp
        )
        // SpaceEvenly leaves equal gaps between the four targets and at both ends.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each target gets a wrapper built from 500, the shared lastClickTime and its own
            // callback. The order of these lines is the order on screen.
            ShareTarget("微信", DebouncedShareWechat(500, lastClickTime, onWechatClicked))
            ShareTarget("QQ", DebouncedShareOicq(500, lastClickTime, onQQClicked))
            ShareTarget("朋友圈", DebouncedShareFriendCircle(500, lastClickTime, onFriendCircleClicked))
            ShareTarget("QQ空间", DebouncedShareQzone(500, lastClickTime, onQZoneClicked))
        }
    }
}

/**
 * One share pill: a label on the page background color, with the large rounded shape.
 */
@Composable
private fun ShareTarget(text: String, onClick: () -> Unit) {
    // clickNoRipple is outermost, so the whole padded pill takes taps. Its time is set to 0, which
    // leaves the 500 given to each wrapper as the only interval set here.
    MingText(
        text = text,
        modifier = Modifier
            .clickNoRipple(time = 0, onClick = onClick)
            .background(MingTheme.colors.background, shapes.large)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = MingTheme.colors.textPrimary,
        fontSize = 14.sp
    )
}
