package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.growthCenter.Rank
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Shrinks an OSS picture url to width px with the OSS resize process. Anything else (a drawable id,
 * a local uri) is returned as it is.
 */
fun Any.toSmallPicUrl(width: Int = 200): Any =
    if (this is String && startsWith("http")) "$this?x-oss-process=image/resize,w_$width" else this

/** Round avatar (url or drawable id); a tap runs onClick. */
@Composable
fun AvatarView(avatarUrl: Any?, size: Dp = 40.dp, onClick: () -> Unit = {}) {
    AvatarViewNoClick(avatarUrl, size, Modifier.clickNoRipple(onClick = onClick))
}

/** Round avatar (url or drawable id) that does not react to taps. */
@Composable
fun AvatarViewNoClick(url: Any?, size: Dp = 40.dp, modifier: Modifier = Modifier) {
    AsyncImage(
        model = url ?: R.drawable.pic_default_avatar,
        contentDescription = null,
        contentScale = ContentScale.Crop,
        placeholder = painterResource(R.drawable.pic_default_avatar),
        error = painterResource(R.drawable.pic_default_avatar),
        modifier = modifier
            .size(size)
            .clip(CircleShape)
    )
}

/**
 * A child's round avatar, with the level icon of pointLevel at the bottom end and a star at the
 * top end for a protect-eye star.
 */
@Composable
fun ChildAvatarView(
    imageUrl: Any?,
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    pointLevel: Rank? = null,
    isStar: Boolean = false,
) {
    Box(modifier = modifier.size(size)) {
        AsyncImage(
            model = imageUrl ?: R.mipmap.ic_child_default,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            error = painterResource(R.mipmap.ic_child_default),
            modifier = Modifier
                .size(size)
                .clip(CircleShape)
        )
        if (pointLevel != null && pointLevel.imgUrl.isNotBlank()) {
            AsyncImage(
                model = pointLevel.imgUrl,
                contentDescription = pointLevel.title,
                modifier = Modifier
                    .size(size / 3)
                    .align(Alignment.BottomEnd)
            )
        }
        if (isStar) {
            Image(
                painter = painterResource(R.drawable.ic_star_fill),
                contentDescription = null,
                modifier = Modifier
                    .size(size / 3)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/** Indeterminate loading circle. */
@Composable
fun MingProgressIndicator(
    modifier: Modifier = Modifier,
    progressColor: Color = MingTheme.colors.primary
) {
    CircularProgressIndicator(modifier = modifier.size(24.dp), color = progressColor, strokeWidth = 2.dp)
}
