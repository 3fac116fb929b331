/*
 * Empty-state composables. There is a tappable refresh prompt, two wrappers that swap their
 * content for an image or a text notice while a flag is set, a picture with an optional caption
 * that WorkPlaceholder reuses, and a plain drawable image. The wrappers do not compose content at
 * all while empty. Any state remembered inside content is therefore dropped and built again when
 * the flag clears.
 */
package com.callaria.mingtongxue.ui.views

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Placeholder for an empty list: the text and a refresh hint. Tapping it runs onRefresh.
 */
@Composable
fun EmptyItem(
    modifier: Modifier = Modifier,
    text: String = "暂无数据",
    onRefresh: () -> Unit = {}
) {
    // The click modifier comes before padding, so the padded 24 dp above and below the text also
    // responds to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickNoRipple(onClick = onRefresh)
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Center alignment affects the lines inside the text when a long message wraps. The Column
        // only centres the text block as a whole.
        MingText(
            text = text,
            color = MingTheme.colors.textTertiary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // This hint is always shown, even when onRefresh is left as the default no-op.
        MingText(
            text = "点击刷新",
            modifier = Modifier.padding(top = 8.dp),
            color = MingTheme.colors.primary,
            fontSize = 14.sp
        )
    }
}

/**
 * Shows the image of emptyImage in place of content while isEmpty; a tap on it runs onClicked.
 */
@Composable
fun WithEmptyImage(
    isEmpty: Boolean,
    emptyImage: EmptyImage,
    onClicked: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Exactly one branch is composed: the placeholder image or content, never both.
    if (isEmpty) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The image is fixed at 200 dp and centred in a full-size Box. onClicked reaches it
            // only through the modifier built by WithEmptyImageClickable.
            Image(
                painter = painterResource(id = emptyImage.resId),
                contentDescription = null,
                modifier = WithEmptyImageClickable(true, null, null, 500, onClicked)(Modifier.size(200.dp))
            )
        }
    } else {
        content()
    }
}

/**
 * Shows a notice for emptyContent in place of content while isEmpty.
 */
@Composable
fun WithEmptyContent(
    isEmpty: Boolean,
    emptyContent: EmptyContent = EmptyContent.EmptySearch,
    backgroundColor: Color = MingTheme.colors.background,
    content: @Composable () -> Unit
) {
    // Like WithEmptyImage, this composes content only while isEmpty is false.
    if (isEmpty) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor),
            contentAlignment = Alignment.Center
        ) {
            // The when has no else branch, so every new EmptyContent kind needs its own text here
            // before the code compiles.
            MingText(
                text = when (emptyContent) {
                    EmptyContent.EmptySearch -> "没有找到相关内容"
                },
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
        }
    } else {
        content()
    }
}

/**
 * A picture with a line of text under it, shown while content is loading or missing.
 */
@Composable
fun EmptyBox(
    @DrawableRes resId: Int,
    text: String,
    modifier: Modifier = Modifier
) {
    // The Column takes its width from modifier, and fillMaxWidth stretches the image to that
    // width.
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Image(
            painter = painterResource(id = resId),
            contentDescription = text,
            modifier = Modifier.fillMaxWidth()
        )
        // An empty text skips the caption row entirely and leaves only the picture.
        if (text.isNotEmpty()) {
            MingText(text = text, color = MingTheme.colors.textTertiary, fontSize = 14.sp)
        }
    }
}

/**
 * Passes its three arguments through to EmptyBox unchanged and in the same order.
 */
@Composable
fun WorkPlaceholder(
    @DrawableRes resId: Int,
    text: String,
    modifier: Modifier = Modifier
) = EmptyBox(resId, text, modifier)

/**
 * Sets no size or scaling, so the image's size comes from modifier or from the drawable's own
 * dimensions.
 */
@Composable
fun MingImage(
    @DrawableRes resId: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(id = resId),
        contentDescription = contentDescription,
        modifier = modifier
    )
}
